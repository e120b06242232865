/*
 * Class initialization sets poolSize to 0 and creates four ThreadLocal objects.
 */
package app.clock;

public abstract class ThreadLocalPool {

    public static final int poolSize;

    static {
        poolSize = 0;
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal<>();
        }
    }
}
