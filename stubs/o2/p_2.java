// Stand-in for Google Mobile Ads' RequestConfiguration (not served): the two request tags, -1 when unset.
package o2;

public final class p_2 {
    /** Tag for child-directed treatment. */
    public int a = -1;
    /** Tag for users under the age of consent. */
    public int b = -1;
}
