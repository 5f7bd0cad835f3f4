package je;

/** Stand-in for React Native's module annotation: the name under which the JS app finds a module. */
public @interface a_2 {
  String name();
}
