package app.tasks;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/** Implemented by the generated activity component for CategoriesEditMenu. */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface CategoriesEditMenuInjector {
}
