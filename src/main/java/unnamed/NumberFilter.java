package unnamed;

import com.google.common.base.Predicate;

/**
 * Accepts what may be typed into a number field of the customised-world screen: nothing yet, a
 * lone minus sign, or a decimal number.
 */
class NumberFilter implements Predicate<String> {
    final ConfigScreen2 screen;

    NumberFilter(ConfigScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public boolean apply(String text) {
        if (text.length() == 0 || text.equals("-")) {
            return true;
        }

        try {
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
