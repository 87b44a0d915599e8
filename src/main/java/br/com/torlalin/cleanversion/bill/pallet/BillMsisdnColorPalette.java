package br.com.torlalin.cleanversion.bill.pallet;

/**
 * Colour of each line number in the consumption charts; a line keeps its colour across instances.
 */
public class BillMsisdnColorPalette extends BillColorPalette {
}
