/*
 * The array starts at sixteen slots, a power of two, with both indices zero.
 */
package t0;

/**
 * Ring-buffer storage of EventLoopBase's task queue: head index a, tail index b and the element
 * array c, whose length stays a power of two.
 */
public final class b_2 {
    public Object[] c = new Object[16];
    public int a;
    public int b;

    public b_2(int kind) {
    }
}
