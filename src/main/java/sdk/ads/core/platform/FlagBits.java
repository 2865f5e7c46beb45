/*
 * Reads single bits of an item's AdInfo flags. isFlag1 through isFlag7 and isFlag9 read bits 0
 * through 6 and bit 8, and count a null item or null ad info as set. isFlag8Or9 counts that case
 * as unset. isFlagByType chooses between these defaults by item type, and checkFlag with bitAt
 * reads a 1-based bit position with a caller-given fallback.
 */
package sdk.ads.core.platform;

import sdk.ads.GestureTracker.Model.FeedbackItem;

public class FlagBits {
    public static boolean isFlag1(FeedbackItem item) {
        if (item == null || item.getAdInfo() == null) {
            return true;
        }
        // Bit 0; isFlag2 to isFlag7 below each move one bit higher, up to bit 6.
        return ((item.getAdInfo().getFlags() >> 0) & 1) == 1;
    }

    public static boolean isFlag2(FeedbackItem item) {
        if (item == null || item.getAdInfo() == null) {
            return true;
        }
        return ((item.getAdInfo().getFlags() >> 1) & 1) == 1;
    }

    public static boolean isFlag3(FeedbackItem item) {
        if (item == null || item.getAdInfo() == null) {
            return true;
        }
        return ((item.getAdInfo().getFlags() >> 2) & 1) == 1;
    }

    public static boolean isFlag4(FeedbackItem item) {
        if (item == null || item.getAdInfo() == null) {
            return true;
        }
        return ((item.getAdInfo().getFlags() >> 3) & 1) == 1;
    }

    public static boolean isFlag5(FeedbackItem item) {
        if (item == null || item.getAdInfo() == null) {
            return true;
        }
        return ((item.getAdInfo().getFlags() >> 4) & 1) == 1;
    }

    public static boolean isFlag6(FeedbackItem item) {
        if (item == null || item.getAdInfo() == null) {
            return true;
        }
        return ((item.getAdInfo().getFlags() >> 5) & 1) == 1;
    }

    public static boolean isFlag7(FeedbackItem item) {
        if (item == null || item.getAdInfo() == null) {
            return true;
        }
        return ((item.getAdInfo().getFlags() >> 6) & 1) == 1;
    }

    /**
     * Unlike the other getters, this one answers false on missing data. useFlag9 selects bit 8;
     * otherwise it reads bit 7.
     */
    public static boolean isFlag8Or9(boolean useFlag9, FeedbackItem item) {
        if (item == null || item.getAdInfo() == null) {
            return false;
        }
        if (useFlag9) {
            return ((item.getAdInfo().getFlags() >> 8) & 1) == 1;
        }
        return ((item.getAdInfo().getFlags() >> 7) & 1) == 1;
    }

    public static boolean isFlag9(FeedbackItem item) {
        if (item == null || item.getAdInfo() == null) {
            return true;
        }
        return ((item.getAdInfo().getFlags() >> 8) & 1) == 1;
    }

    /**
     * Only type-2 items use isFlag8Or9 and its false default; null and other types default to
     * true. For example, flags 128, type 1, useFlag9 false: isFlagSet(item, 8) computes bitAt(128,
     * 8) = 128 >> 7 & 1 = 1, so it returns true.
     */
    public static boolean isFlagByType(boolean useFlag9, FeedbackItem item) {
        if (item == null || item.getType() != 2) {
            if (useFlag9) {
                return isFlag9(item);
            }
            return isFlagSet(item, 8);
        }
        return isFlag8Or9(useFlag9, item);
    }

    public static boolean checkFlag(FeedbackItem item, int bit, boolean fallback) {
        // The second null check repeats what isMissingAdInfo already tests.
        if (!isMissingAdInfo(item) && item.getAdInfo() != null) {
            return bitAt(item.getAdInfo().getFlags(), bit) == 1;
        }
        return fallback;
    }

    public static boolean isFlagSet(FeedbackItem item, int bit) {
        return checkFlag(item, bit, true);
    }

    public static boolean isMissingAdInfo(FeedbackItem item) {
        return item == null || item.getAdInfo() == null;
    }

    // reads the bit at a 1-based position
    public static int bitAt(int value, int position) {
        // Subtraction binds tighter than shift, and shift tighter than &, so this is (value >>
        // (position - 1)) & 1. For example, bitAt(5, 3) = 5 >> 2 & 1 = 1. Position 0 shifts by -1,
        // which Java masks to 31, so it returns the sign bit.
        return value >> position - 1 & 1;
    }
}
