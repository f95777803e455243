// Stand-in for ML Kit's context: a(type) gives a new instance of that component.
package j7;

public final class i_2 {
    private static final i_2 INSTANCE = new i_2();

    public static i_2 c() {
        return INSTANCE;
    }

    public <T> T a(Class<T> type) {
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
