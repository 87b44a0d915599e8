package br.com.torlalin.cleanversion.bill.pallet;

/**
 * Fixed colour per consumption category position.
 */
public class BillCategoryColorPalette extends BillColorPalette {

    private static final int[] CATEGORY_COLORS = {
            0xFFFF7A00, 0xFF1E88E5, 0xFF43A047, 0xFF8E24AA, 0xFFFBC02D, 0xFF00ACC1
    };

    public int get(int index) {
        return CATEGORY_COLORS[Math.abs(index) % CATEGORY_COLORS.length];
    }

    public int get(Integer index) {
        return get(index.intValue());
    }
}
