package app.boost.task

import com.google.android.gms.internal.measurement.i3_2
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import dao.ByIdCall
import objects.CategoryObject

private suspend fun TaskViewModel.addCategory(category: CategoryObject) {
        // The store call is skipped for a null id, but the state is still appended.
        category.id?.let {
            val categoryDao = categoryStore.categoryDao
            i3_2.b(categoryDao.db, ByIdCall(categoryDao, it, 0))
        }
        // Stays null if the state held no list yet.
        _categoriesState.value =
            _categoriesState.value?.plus(category)
    }
