package maputil;

/** The map zoom levels the pages use, by name; an unknown name gives the normal level. */
public final class MapLevels {
    public static final float NORMAL = 16f;
    private static final java.util.Map<String, Float> LEVELS = java.util.Map.of("normal_maplevel", NORMAL);

    private MapLevels() {
    }

    public static float getLevel(String name) {
        Float level = LEVELS.get(name);
        return level == null ? NORMAL : level;
    }
}
