package com.facebook.react.module.annotations;

/** Stand-in for React Native's module annotation: the name under which the JS app finds a module. */
public @interface ReactModule {
  String name();
}
