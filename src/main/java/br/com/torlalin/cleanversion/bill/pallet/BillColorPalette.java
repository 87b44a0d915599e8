package br.com.torlalin.cleanversion.bill.pallet;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each chart key (a category position or a line number) its own colour, in the order the
 * keys are first asked for, and keeps it for the session; clearAll forgets them on logout.
 */
public class BillColorPalette {

    private static final int[] COLORS = {
            0xFFFF7A00, 0xFF1E88E5, 0xFF43A047, 0xFF8E24AA, 0xFFFBC02D, 0xFF00ACC1, 0xFFE53935, 0xFF6D4C41
    };

    private static final Map<Object, Integer> assignedColors = new HashMap<>();

    public int get(Object key) {
        synchronized (assignedColors) {
            Integer color = assignedColors.get(key);
            if (color == null) {
                color = COLORS[assignedColors.size() % COLORS.length];
                assignedColors.put(key, color);
            }
            return color;
        }
    }

    public static void clearAll() {
        synchronized (assignedColors) {
            assignedColors.clear();
        }
    }
}
