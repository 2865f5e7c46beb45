/*
 * Three request codes held as public static ints, which callers can reassign.
 */
package valsaLin.dazRA1cYHhtuyAXRyLD2.dazRA1cYHhtuyAXRyLD2.dazRA1cYHhtuyAXRyLD2;

public class RequestCodes {
    public static int FIRST_CODE = 40000;
    public static int SECOND_CODE = 40002;
    public static int THIRD_CODE = 40003;
}
