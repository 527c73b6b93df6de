package paths;

/** Where a config folder lives, relative to external storage: directly under its root. */
public final class ConfigPaths {
    private ConfigPaths() {
    }

    public static String resolve(String name) {
        return name;
    }
}
