/*
 * Per-element tables indexed by atomic number minus one, with the arithmetic that places each
 * element on an 18-column grid and a ranked search over all 118. categoryOf reads one digit of
 * CATEGORIES, and that digit indexes CATEGORY_COLORS. columnOf pairs with ElementTableView.rowOf
 * to give a cell, and search builds SearchMatch records from the same tables.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The 118 chemical elements: symbol, English name and category, by atomic number, and where each
 * sits in the periodic table. Categories: 0 alkali metal, 1 alkaline earth metal, 2 transition
 * metal, 3 post-transition metal, 4 metalloid, 5 nonmetal, 6 halogen, 7 noble gas, 8 lanthanide,
 * 9 actinide.
 */
public final class Elements {

    public static final String[] SYMBOLS = ("H He Li Be B C N O F Ne Na Mg Al Si P S Cl Ar K Ca Sc Ti V Cr Mn Fe Co Ni Cu Zn Ga Ge As Se Br Kr Rb Sr Y Zr Nb Mo Tc Ru Rh Pd Ag Cd In Sn Sb Te I Xe Cs Ba La Ce Pr Nd Pm Sm Eu Gd Tb Dy Ho Er Tm Yb Lu Hf Ta W Re Os Ir Pt Au Hg Tl Pb Bi Po At Rn Fr Ra Ac Th Pa U Np Pu Am Cm Bk Cf Es Fm Md No Lr Rf Db Sg Bh Hs Mt Ds Rg Cn Nh Fl Mc Lv Ts Og").split(" ");
    public static final String[] NAMES = ("Hydrogen Helium Lithium Beryllium Boron Carbon Nitrogen Oxygen Fluorine Neon Sodium Magnesium Aluminium Silicon Phosphorus Sulfur Chlorine Argon Potassium Calcium Scandium Titanium Vanadium Chromium Manganese Iron Cobalt Nickel Copper Zinc Gallium Germanium Arsenic Selenium Bromine Krypton Rubidium Strontium Yttrium Zirconium Niobium Molybdenum Technetium Ruthenium Rhodium Palladium Silver Cadmium Indium Tin Antimony Tellurium Iodine Xenon Caesium Barium Lanthanum Cerium Praseodymium Neodymium Promethium Samarium Europium Gadolinium Terbium Dysprosium Holmium Erbium Thulium Ytterbium Lutetium Hafnium Tantalum Tungsten Rhenium Osmium Iridium Platinum Gold Mercury Thallium Lead Bismuth Polonium Astatine Radon Francium Radium Actinium Thorium Protactinium Uranium Neptunium Plutonium Americium Curium Berkelium Californium Einsteinium Fermium Mendelevium Nobelium Lawrencium Rutherfordium Dubnium Seaborgium Bohrium Hassium Meitnerium Darmstadtium Roentgenium Copernicium Nihonium Flerovium Moscovium Livermorium Tennessine Oganesson").split(" ");
    /**
     * One digit per element in atomic order; e.g. the first two, 5 and 7, make hydrogen a nonmetal
     * and helium a noble gas.
     */
    public static final String CATEGORIES = "5701455567013455670122222222223445670122222222223344670188888888888888822222222233336701999999999999999222222222333367";
    /**
     * Ten colours, one for each category digit from 0 to 9.
     */
    public static final int[] CATEGORY_COLORS = {0xFFE57373, 0xFFFFB74D, 0xFFFFD54F, 0xFF90A4AE,
            0xFF4DB6AC, 0xFF81C784, 0xFF4FC3F7, 0xFF9575CD, 0xFFF06292, 0xFFBA68C8};

    private Elements() {
    }

    public static int categoryOf(int number) {
        return CATEGORIES.charAt(number - 1) - '0';
    }

    /** The table column, 0 to 17; lanthanides and actinides take columns 2 to 16 of their rows. */
    public static int columnOf(int number) {
        if (number == 1) return 0;
        if (number == 2) return 17;
        // Periods 2 and 3 split into two left columns and six right ones: 3 and 4 go to 0 and 1,
        // and 5 to 10 go to 12 to 17.
        if (number <= 4) return number - 3;
        if (number <= 10) return number + 7;
        if (number <= 12) return number - 11;
        if (number <= 18) return number - 1;
        // Periods 4 and 5 fill all 18 columns in order: 19 gives 0, 36 gives 17, and 37 wraps back
        // to 0.
        if (number <= 54) return (number - 19) % 18;
        if (number <= 56) return number - 55;
        // 57 to 71 map to columns 2 to 16, and 72 to 86 continue at 3 to 17; 89 to 103 and 104 to
        // 118 repeat the same pattern.
        if (number <= 71) return number - 55;
        if (number <= 86) return number - 69;
        if (number <= 88) return number - 87;
        if (number <= 103) return number - 87;
        return number - 101;
    }

    /**
     * Elements whose number, symbol or name matches the query: an exact number or symbol first,
     * then names that start with it, then names that contain it.
     */
    public static List<SearchMatch> search(String query) {
        // Locale.ROOT keeps case folding independent of the device language.
        String q = query.trim().toLowerCase(Locale.ROOT);
        ArrayList<SearchMatch> exact = new ArrayList<>();
        ArrayList<SearchMatch> prefix = new ArrayList<>();
        ArrayList<SearchMatch> inside = new ArrayList<>();
        for (int n = 1; n <= 118; n++) {
            String name = NAMES[n - 1].toLowerCase(Locale.ROOT);
            SearchMatch match = new SearchMatch(n, SYMBOLS[n - 1], NAMES[n - 1], categoryOf(n));
            // The else-if chain puts each element in at most one list, so no element is returned
            // twice.
            if (q.equals(String.valueOf(n)) || q.equals(SYMBOLS[n - 1].toLowerCase(Locale.ROOT))) {
                exact.add(match);
            } else if (name.startsWith(q)) {
                prefix.add(match);
            } else if (!q.isEmpty() && name.contains(q)) {
                inside.add(match);
            }
        }
        // The exact list becomes the result, and each group keeps atomic order; e.g. "c" gives
        // carbon, then Chlorine, Calcium and the other C names, then names such as Scandium.
        exact.addAll(prefix);
        exact.addAll(inside);
        return exact;
    }
}
