package com.zalvilio.boostactivity;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** Implemented by the generated singleton component. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface BoostComponent {
}
