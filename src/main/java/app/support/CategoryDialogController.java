/*
 * Serves two separate uses, chosen by constructor, and stores each use's values in the same shared
 * fields. The first constructor gathers what profile installation needs: an asset manager, an
 * executor, a diagnostics callback, a path string, a file and the profile version bytes for the
 * running SDK. openProfileStream opens a profile asset and reports compressed ones, and
 * postOnMainThread hands a result to the callback through the stored executor. The second
 * constructor backs a dialog for adding or editing a task category, which showAddCategoryDialog
 * inflates, binds, fills and shows. Each method casts fields to its own use's types, so it expects
 * an object built by the matching constructor.
 */
package app.support;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalvilio.boostactivity.R;
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import app.dialogs.ClickHandler;
import app.ui.category.CategoryAdapter;

import category.CategoryColor;
import category.CategoryColorClickListener;
import category.CategoryNameWatcher;

import util.BaselineProfiles;
import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback;

import startup.ProviderInitTask;

import intrinsics.IntrinsicsUtil;

import databinding.AddCategoryBinding;

import model.Category;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.collections.CollectionsKt;

public final class CategoryDialogController {
    /**
     * The first constructor stores AssetManager, DiagnosticsCallback and ProviderInitTask here. The
     * second stores TaskViewModel, CategoryAdapter and Category.
     */
    public final Object viewModel;
    /**
     * Holds the DiagnosticsCallback in the profile use and the CategoryAdapter in the category
     * use. openProfileStream and DispatchRunnable mode 0 both cast it to DiagnosticsCallback.
     */
    public final Object listener;
    /**
     * Holds the profile version bytes chosen by SDK level, or null when no table matches. In the
     * category use it holds the Integer argument instead.
     */
    public final Serializable baselineProfile;
    /**
     * Holds the ProviderInitTask, which postOnMainThread casts to Executor, or the edited
     * Category. showAddCategoryDialog treats a null Category as having no name to prefill.
     */
    public final Object executor;
    /**
     * Holds an asset path string in the profile use. In the category use it is a list that each
     * showAddCategoryDialog call clears and refills with category names.
     */
    public final Serializable categories;
    /**
     * Starts as the path string from the profile constructor. showAddCategoryDialog replaces it
     * with an AddCategoryBinding and casts it back on every access.
     */
    public Object binding;
    /**
     * Holds the second asset path string, or the CategoryNameWatcher attached to the name field in
     * showAddCategoryDialog.
     */
    public Object textWatcher;
    /**
     * Starts as VIOLET in the category use and is left null by the profile constructor.
     */
    public Serializable selectedColor;
    /**
     * Set to true only when showAddCategoryDialog prefills an existing category. Nothing in this
     * class sets it back to false.
     */
    public boolean hasSelectedCategory = false;
    /**
     * Holds the File from the profile constructor, or the Dialog built by showAddCategoryDialog.
     */
    public Object dialog;
    public Object pendingTask;

    public CategoryDialogController(AssetManager assetManager, ProviderInitTask providerInitTask, DiagnosticsCallback dispatchCallback, String str, File file) {
        this.viewModel = assetManager;
        // postOnMainThread later uses this object as an Executor, so the task passed in must also
        // be one.
        this.executor = providerInitTask;
        this.listener = dispatchCallback;
        this.binding = str;
        // In this form, categories and textWatcher hold two asset path strings rather than
        // category data.
        this.categories = "dexopt/baseline.prof";
        this.textWatcher = "dexopt/baseline.profm";
        this.dialog = file;
        // Maps the SDK level to a version table. Levels 26 and 27 each have their own table, 28 to
        // 30 share one, and 31 to 33 share another. For example, SDK 29 gets PROFILE_API_28, while
        // SDK 25 falls to the default and SDK 34 takes the outer else, so both leave null.
        int i = Build.VERSION.SDK_INT;
        // Profile version bytes for the running SDK; null where none applies
        byte[] profileVersion;
        if (i <= 33) {
            switch (i) {
                case 26:
                    profileVersion = BaselineProfiles.PROFILE_API_26;
                    break;
                case 27:
                    profileVersion = BaselineProfiles.PROFILE_API_27;
                    break;
                case 28:
                case 29:
                case 30:
                    profileVersion = BaselineProfiles.PROFILE_API_28;
                    break;
                case 31:
                case 32:
                case 33:
                    profileVersion = BaselineProfiles.PROFILE_API_31;
                    break;
                default:
                    profileVersion = null;
                    break;
            }
        } else {
            profileVersion = null;
        }
        this.baselineProfile = profileVersion;
    }

    /**
     * Opens the asset through a file descriptor, which fails for compressed assets. A
     * FileNotFoundException is caught and null is returned, and the
     * DIAGNOSTIC_PROFILE_IS_COMPRESSED report is sent only when the message mentions compression.
     * Other IOExceptions propagate, so callers must handle both a null stream and a thrown
     * exception.
     */
    public FileInputStream openProfileStream(AssetManager am, String filename) throws IOException {
        FileInputStream fis = null;
        try {
            fis = am.openFd(filename).createInputStream();
        } catch (FileNotFoundException e) {
            String msg = e.getMessage();
            // A null message skips the diagnostic instead of throwing. A not-found asset whose
            // message lacks "compressed" returns null without any report.
            if (msg != null && msg.contains("compressed")) {
                ((DiagnosticsCallback) listener).onDiagnosticReceived(ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED, null);
            }
        }
        return fis;
    }

    /**
     * Wraps index and payload in a mode 0 DispatchRunnable, which passes them to
     * listener.onResultReceived when run. It runs on whatever thread the stored executor uses.
     */
    public void postOnMainThread(int index, Serializable payload) {
        ((Executor) executor).execute(new DispatchRunnable(this, index, payload, 0));
    }

    public CategoryDialogController(TaskViewModel taskViewModel, Category category, CategoryAdapter categoryAdapter, Integer num) {
        // Only the view model is checked for null. The category may be null, which means a new
        // category with no name to prefill.
        IntrinsicsUtil.checkNotNullParameter(taskViewModel, "taskViewModel");
        this.viewModel = taskViewModel;
        this.executor = category;
        this.listener = categoryAdapter;
        this.baselineProfile = num;
        // A fresh mutable list, so showAddCategoryDialog can clear and refill it on each call.
        this.categories = new ArrayList();
        // Initial colour before any selection is made.
        this.selectedColor = CategoryColor.VIOLET;
    }

    /**
     * Builds and shows the add or edit category dialog, and must run on the UI thread with a
     * Context able to host a Dialog. Each call inflates a new layout and replaces binding, dialog,
     * textWatcher and the contents of categories. Listeners set by an earlier call remain on that
     * call's views. If any required view is missing, it throws before creating the dialog.
     */
    public void showAddCategoryDialog(Context context) {
        // Inflating with no parent means the root's own layout parameters are not applied. The
        // dialog window size is set separately below.
        View layoutInflate = LayoutInflater.from(context).inflate(R.layout.add_new_category, null);
        // i always holds the id of the view about to be looked up, so when a lookup returns null
        // the exception at the end names that view. For example, a layout without the cyan button
        // makes it report the resource name of R.id.cyan.
        int i = R.id.btnCloseCategory;
        TextView textView = (TextView) IntrinsicsUtil.findChildViewById(layoutInflate, R.id.btnCloseCategory);
        if (textView != null) {
            i = R.id.btnSaveCategory;
            TextView textView2 = (TextView) IntrinsicsUtil.findChildViewById(layoutInflate, R.id.btnSaveCategory);
            if (textView2 != null) {
                i = R.id.cyan;
                RadioButton radioButton = (RadioButton) IntrinsicsUtil.findChildViewById(layoutInflate, R.id.cyan);
                if (radioButton != null) {
                    i = R.id.etAddNewCategory;
                    EditText editText = (EditText) IntrinsicsUtil.findChildViewById(layoutInflate, R.id.etAddNewCategory);
                    if (editText != null) {
                        i = R.id.green;
                        RadioButton radioButton2 = (RadioButton) IntrinsicsUtil.findChildViewById(layoutInflate, R.id.green);
                        if (radioButton2 != null) {
                            i = R.id.llAddNewCategoryTextBox;
                            LinearLayout linearLayout = (LinearLayout) IntrinsicsUtil.findChildViewById(layoutInflate, R.id.llAddNewCategoryTextBox);
                            if (linearLayout != null) {
                                i = R.id.lyButtons;
                                LinearLayout linearLayout2 = (LinearLayout) IntrinsicsUtil.findChildViewById(layoutInflate, R.id.lyButtons);
                                if (linearLayout2 != null) {
                                    i = R.id.noCategory;
                                    RadioButton radioButton3 = (RadioButton) IntrinsicsUtil.findChildViewById(layoutInflate, R.id.noCategory);
                                    if (radioButton3 != null) {
                                        i = R.id.orange;
                                        RadioButton radioButton4 = (RadioButton) IntrinsicsUtil.findChildViewById(layoutInflate, R.id.orange);
                                        if (radioButton4 != null) {
                                            i = R.id.pink;
                                            RadioButton radioButton5 = (RadioButton) IntrinsicsUtil.findChildViewById(layoutInflate, R.id.pink);
                                            if (radioButton5 != null) {
                                                i = R.id.red;
                                                RadioButton radioButton6 = (RadioButton) IntrinsicsUtil.findChildViewById(layoutInflate, R.id.red);
                                                if (radioButton6 != null) {
                                                    i = R.id.rgBottom;
                                                    RadioGroup radioGroup = (RadioGroup) IntrinsicsUtil.findChildViewById(layoutInflate, R.id.rgBottom);
                                                    if (radioGroup != null) {
                                                        i = R.id.rgTop;
                                                        RadioGroup radioGroup2 = (RadioGroup) IntrinsicsUtil.findChildViewById(layoutInflate, R.id.rgTop);
                                                        if (radioGroup2 != null) {
                                                            i = R.id.tvAddNewCategory;
                                                            TextView textView3 = (TextView) IntrinsicsUtil.findChildViewById(layoutInflate, R.id.tvAddNewCategory);
                                                            if (textView3 != null) {
                                                                i = R.id.tvErrorMessage;
                                                                TextView textView4 = (TextView) IntrinsicsUtil.findChildViewById(layoutInflate, R.id.tvErrorMessage);
                                                                if (textView4 != null) {
                                                                    i = R.id.violet;
                                                                    RadioButton radioButton7 = (RadioButton) IntrinsicsUtil.findChildViewById(layoutInflate, R.id.violet);
                                                                    if (radioButton7 != null) {
                                                                        i = R.id.yellow;
                                                                        RadioButton yellow = (RadioButton) IntrinsicsUtil.findChildViewById(layoutInflate, R.id.yellow);
                                                                        if (yellow != null) {
                                                                            // The root is cast to FrameLayout, so the layout's
                                                                            // root element must be one or this throws
                                                                            // ClassCastException.
                                                                            FrameLayout ly = (FrameLayout) layoutInflate;
                                                                            binding = new AddCategoryBinding(ly, textView, textView2, radioButton, editText, radioButton2, linearLayout, radioButton3, radioButton4, radioButton5, radioButton6, radioGroup, radioGroup2, textView4, radioButton7, yellow);
                                                                            // Uses the noBgDialog style. The window size is set
                                                                            // just before the dialog is shown.
                                                                            dialog = new Dialog(context, R.style.noBgDialog);
                                                                            AddCategoryBinding binding1 = (AddCategoryBinding) binding;
                                                                            // binding was assigned just above, so this check and
                                                                            // the matching ones below do not fire during this
                                                                            // method.
                                                                            if (binding1 == null) {
                                                                                IntrinsicsUtil.throwUninitialized("binding");
                                                                                throw null;
                                                                            } else {
                                                                                ((Dialog) dialog).setContentView(binding1.root);
                                                                                // Reads the current categories from the view model's
                                                                                // state, and a null value is treated as an empty
                                                                                // list.
                                                                                List list = ((TaskViewModel) viewModel).categoriesState.getValue();
                                                                                Iterable iterable = list == null ? CollectionsKt.emptyList() : list;
                                                                                // The capacity is the source size when the source is
                                                                                // a collection, otherwise 10.
                                                                                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                                                                                Iterator it = iterable.iterator();
                                                                                while (it.hasNext()) {
                                                                                    // Each element is cast to Category and only its name
                                                                                    // is kept.
                                                                                    arrayList.add(((Category) it.next()).name);
                                                                                }
                                                                                // The list is cleared first so names from an earlier
                                                                                // showing do not pile up. It is then refilled with
                                                                                // the names collected above, minus any equal to the
                                                                                // edited category's name.
                                                                                List arrayList2 = (List) categories;
                                                                                arrayList2.clear();
                                                                                ArrayList arrayList3 = new ArrayList();
                                                                                Iterator it2 = arrayList.iterator();
                                                                                while (it2.hasNext()) {
                                                                                    Object next = it2.next();
                                                                                    String str = (String) next;
                                                                                    // When executor is null, each name is compared with
                                                                                    // null. Only a null name would then be left out, so
                                                                                    // a new category keeps every existing name.
                                                                                    Category category = (Category) executor;
                                                                                    if (!IntrinsicsUtil.areEqual(str, category != null ? category.name : null) && !arrayList2.contains(str)) {
                                                                                        arrayList3.add(next);
                                                                                    }
                                                                                }
                                                                                // The kept names are added in the order the view
                                                                                // model's list supplied them.
                                                                                arrayList2.addAll(arrayList3);
                                                                                // The watcher receives this controller and the
                                                                                // context, and it is created after categories has
                                                                                // been filled.
                                                                                textWatcher = new CategoryNameWatcher(this, context);
                                                                                AddCategoryBinding binding2 = (AddCategoryBinding) binding;
                                                                                if (binding2 == null) {
                                                                                    IntrinsicsUtil.throwUninitialized("binding");
                                                                                    throw null;
                                                                                } else {
                                                                                    Object watcher = textWatcher;
                                                                                    // The watcher is attached before the prefill below,
                                                                                    // so setting the edited name also triggers it.
                                                                                    binding2.etAddNewCategory.addTextChangedListener((TextWatcher) watcher);
                                                                                    AddCategoryBinding binding3 = (AddCategoryBinding) binding;
                                                                                    if (binding3 == null) {
                                                                                        IntrinsicsUtil.throwUninitialized("binding");
                                                                                        throw null;
                                                                                    } else {
                                                                                        // Save uses ClickHandler mode 1 with this controller
                                                                                        // and the context.
                                                                                        Object saveListener = new ClickHandler(this, 1, context);
                                                                                        binding3.btnSaveCategory.setOnClickListener((View.OnClickListener) saveListener);
                                                                                        AddCategoryBinding binding4 = (AddCategoryBinding) binding;
                                                                                        if (binding4 == null) {
                                                                                            IntrinsicsUtil.throwUninitialized("binding");
                                                                                            throw null;
                                                                                        } else {
                                                                                            // The second argument selects the action: 0 is the
                                                                                            // close button, then 1 pink, 2 violet, 3 no
                                                                                            // category, 4 cyan, 5 green, 6 yellow, 7 orange and
                                                                                            // 8 red. Changing a number changes what that button
                                                                                            // does.
                                                                                            Object closeListener = new CategoryColorClickListener(this, 0);
                                                                                            binding4.btnCloseCategory.setOnClickListener((View.OnClickListener) closeListener);
                                                                                            AddCategoryBinding binding5 = (AddCategoryBinding) binding;
                                                                                            if (binding5 == null) {
                                                                                                IntrinsicsUtil.throwUninitialized("binding");
                                                                                                throw null;
                                                                                            } else {
                                                                                                Object pinkListener = new CategoryColorClickListener(this, 1);
                                                                                                binding5.pink.setOnClickListener((View.OnClickListener) pinkListener);
                                                                                                AddCategoryBinding binding6 = (AddCategoryBinding) binding;
                                                                                                if (binding6 == null) {
                                                                                                    IntrinsicsUtil.throwUninitialized("binding");
                                                                                                    throw null;
                                                                                                } else {
                                                                                                    Object violetListener = new CategoryColorClickListener(this, 2);
                                                                                                    binding6.violet.setOnClickListener((View.OnClickListener) violetListener);
                                                                                                    AddCategoryBinding binding7 = (AddCategoryBinding) binding;
                                                                                                    if (binding7 == null) {
                                                                                                        IntrinsicsUtil.throwUninitialized("binding");
                                                                                                        throw null;
                                                                                                    } else {
                                                                                                        Object noCategoryListener = new CategoryColorClickListener(this, 3);
                                                                                                        binding7.noCategory.setOnClickListener((View.OnClickListener) noCategoryListener);
                                                                                                        AddCategoryBinding binding8 = (AddCategoryBinding) binding;
                                                                                                        if (binding8 == null) {
                                                                                                            IntrinsicsUtil.throwUninitialized("binding");
                                                                                                            throw null;
                                                                                                        } else {
                                                                                                            Object cyanListener = new CategoryColorClickListener(this, 4);
                                                                                                            binding8.cyan.setOnClickListener((View.OnClickListener) cyanListener);
                                                                                                            AddCategoryBinding binding9 = (AddCategoryBinding) binding;
                                                                                                            if (binding9 == null) {
                                                                                                                IntrinsicsUtil.throwUninitialized("binding");
                                                                                                                throw null;
                                                                                                            } else {
                                                                                                                Object greenListener = new CategoryColorClickListener(this, 5);
                                                                                                                binding9.green.setOnClickListener((View.OnClickListener) greenListener);
                                                                                                                AddCategoryBinding binding10 = (AddCategoryBinding) binding;
                                                                                                                if (binding10 == null) {
                                                                                                                    IntrinsicsUtil.throwUninitialized("binding");
                                                                                                                    throw null;
                                                                                                                } else {
                                                                                                                    Object yellowListener = new CategoryColorClickListener(this, 6);
                                                                                                                    binding10.yellow.setOnClickListener((View.OnClickListener) yellowListener);
                                                                                                                    AddCategoryBinding binding11 = (AddCategoryBinding) binding;
                                                                                                                    if (binding11 == null) {
                                                                                                                        IntrinsicsUtil.throwUninitialized("binding");
                                                                                                                        throw null;
                                                                                                                    } else {
                                                                                                                        Object orangeListener = new CategoryColorClickListener(this, 7);
                                                                                                                        binding11.orange.setOnClickListener((View.OnClickListener) orangeListener);
                                                                                                                        AddCategoryBinding binding12 = (AddCategoryBinding) binding;
                                                                                                                        if (binding12 == null) {
                                                                                                                            IntrinsicsUtil.throwUninitialized("binding");
                                                                                                                            throw null;
                                                                                                                        } else {
                                                                                                                            Object redListener = new CategoryColorClickListener(this, 8);
                                                                                                                            binding12.red.setOnClickListener((View.OnClickListener) redListener);
                                                                                                                            AddCategoryBinding binding13 = (AddCategoryBinding) binding;
                                                                                                                            if (binding13 == null) {
                                                                                                                                IntrinsicsUtil.throwUninitialized("binding");
                                                                                                                                throw null;
                                                                                                                            } else {
                                                                                                                                // Save starts in the disabled text colour with no
                                                                                                                                // error message. Within this method, only the
                                                                                                                                // prefill below switches it to the normal colour.
                                                                                                                                binding13.btnSaveCategory.setTextColor(context.getColor(R.color.todo_text_disabled));
                                                                                                                                AddCategoryBinding binding14 = (AddCategoryBinding) binding;
                                                                                                                                if (binding14 == null) {
                                                                                                                                    IntrinsicsUtil.throwUninitialized("binding");
                                                                                                                                    throw null;
                                                                                                                                } else {
                                                                                                                                    binding14.tvErrorMessage.setText("");
                                                                                                                                    Object currentCategory = executor;
                                                                                                                                    Category category2 = (Category) currentCategory;
                                                                                                                                    // When editing an existing category, its name is
                                                                                                                                    // prefilled, hasSelectedCategory is set and Save is
                                                                                                                                    // shown in the enabled colour.
                                                                                                                                    if (category2 != null) {
                                                                                                                                        AddCategoryBinding binding15 = (AddCategoryBinding) binding;
                                                                                                                                        if (binding15 == null) {
                                                                                                                                            IntrinsicsUtil.throwUninitialized("binding");
                                                                                                                                            throw null;
                                                                                                                                        } else {
                                                                                                                                            TextView textView5 = binding15.etAddNewCategory;
                                                                                                                                            Object categoryName = category2.name;
                                                                                                                                            // setText calls the watcher attached above with the
                                                                                                                                            // prefilled name.
                                                                                                                                            textView5.setText((CharSequence) categoryName);
                                                                                                                                            hasSelectedCategory = true;
                                                                                                                                            AddCategoryBinding binding16 = (AddCategoryBinding) binding;
                                                                                                                                            if (binding16 == null) {
                                                                                                                                                IntrinsicsUtil.throwUninitialized("binding");
                                                                                                                                                throw null;
                                                                                                                                            } else {
                                                                                                                                                binding16.btnSaveCategory.setTextColor(context.getColor(R.color.todo_text));
                                                                                                                                                AddCategoryBinding binding17 = (AddCategoryBinding) binding;
                                                                                                                                                if (binding17 == null) {
                                                                                                                                                    IntrinsicsUtil.throwUninitialized("binding");
                                                                                                                                                    throw null;
                                                                                                                                                } else {
                                                                                                                                                    binding17.tvErrorMessage.setText("");
                                                                                                                                                    // Keeps the edited category's own name out of the
                                                                                                                                                    // list of other names.
                                                                                                                                                    arrayList2.remove((String) categoryName);
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                    Object dialog = this.dialog;
                                                                                                                                    Dialog dialog2 = (Dialog) dialog;
                                                                                                                                    if (dialog2 == null) {
                                                                                                                                        IntrinsicsUtil.throwUninitialized("dialog");
                                                                                                                                        throw null;
                                                                                                                                    } else {
                                                                                                                                        // getWindow may return null, and then the size call
                                                                                                                                        // is skipped. Each -2 is WRAP_CONTENT, so the window
                                                                                                                                        // fits the content in both directions.
                                                                                                                                        Window window = dialog2.getWindow();
                                                                                                                                        if (window != null) {
                                                                                                                                            window.setLayout(-2, -2);
                                                                                                                                        }

                                                                                                                                        Object dialog1 = this.dialog;
                                                                                                                                        Dialog dialog3 = (Dialog) dialog1;
                                                                                                                                        if (dialog3 == null) {
                                                                                                                                            IntrinsicsUtil.throwUninitialized("dialog");
                                                                                                                                            throw null;
                                                                                                                                        } else {
                                                                                                                                            // The dialog is shown only after every listener, the
                                                                                                                                            // prefill and the window size are in place.
                                                                                                                                            dialog3.show();
                                                                                                                                            return;
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. getResourceName turns the id left in i
        // into its resource name, for example that of R.id.yellow, and the message reports it as a
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(layoutInflate.getResources().getResourceName(i)));
    }

}
