/*
 * Builds an Android geometry calculator with three modes: plane shapes, solids and triangles
 * solved from a chosen set of known parts. The constructor restores the saved mode, selections and
 * unit, then builds the fixed views. setMode fills the shape selector and calls buildInputs, which
 * creates one numeric field per label and wires each field to recompute. recompute parses every
 * field, sends the values to solveShape, solveSolid or solveTriangle, and shows either the
 * returned error text or the result rows and diagrams those solvers added. The current mode,
 * shape, solid, case and unit live in mutable fields that every solver reads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Geometry: 2D shapes, 3D shapes and triangles (all triangle solution cases)
 * from user-supplied dimensions, with a diagram for 2D shapes and triangles.
 */
public final class GeometryTool extends ScalableFrameLayout {

    /**
     * Unit suffixes added to every formatted length, area and volume; the saved "geo_unit"
     * preference is an index into this array.
     */
    public static final String[] units = {"mm", "cm", "m", "km", "in", "ft", "yd"};

    /**
     * Shape names shown in the 2D selector; the selected position becomes shape and indexes
     * shapeLabelIds, shapeSamples and the switch in solveShape, so all of these must stay in the
     * same order.
     */
    public static final int[] shapeNameIds = {
            R.string.tl_geometry_shape_square, R.string.tl_geometry_shape_rectangle,
            R.string.tl_geometry_shape_triangle, R.string.tl_geometry_shape_circle,
            R.string.tl_geometry_shape_ellipse, R.string.tl_geometry_shape_trapezoid,
            R.string.tl_geometry_shape_parallelogram, R.string.tl_geometry_shape_rhombus,
            R.string.tl_geometry_shape_polygon};
    /**
     * Input labels for each 2D shape, one entry per field; the length of each row sets how many
     * inputs buildInputs creates and how many values solveShape receives.
     */
    public static final int[][] shapeLabelIds = {
            {R.string.tl_geometry_in_side},
            {R.string.tl_geometry_in_length, R.string.tl_geometry_in_width},
            {R.string.tl_geometry_in_side, R.string.tl_geometry_in_side_b,
                    R.string.tl_geometry_in_side_c},
            {R.string.tl_geometry_in_radius},
            {R.string.tl_geometry_in_semi_a, R.string.tl_geometry_in_semi_b},
            {R.string.tl_geometry_in_base, R.string.tl_geometry_in_top,
                    R.string.tl_geometry_in_height},
            {R.string.tl_geometry_in_base, R.string.tl_geometry_in_side_b,
                    R.string.tl_geometry_in_angle},
            {R.string.tl_geometry_in_diag_p, R.string.tl_geometry_in_diag_q},
            {R.string.tl_geometry_in_sides_n, R.string.tl_geometry_in_side}};
    /**
     * Sample values for each 2D shape, passed with each field's key to bindSavedValue; each row
     * must be exactly as long as the matching label row, or buildInputs goes out of bounds.
     */
    public static final String[][] shapeSamples = {
            {"3"}, {"5", "3"}, {"3", "4", "5"}, {"2"}, {"5", "3"},
            {"8", "4", "3"}, {"6", "4", "60"}, {"8", "6"}, {"6", "2"}};

    /**
     * Solid names for the 3D selector, in the same order as solidLabelIds, solidSamples and the
     * if-chain in solveSolid.
     */
    public static final int[] solidNameIds = {
            R.string.tl_geometry_solid_cube, R.string.tl_geometry_solid_cuboid,
            R.string.tl_geometry_solid_sphere, R.string.tl_geometry_solid_cylinder,
            R.string.tl_geometry_solid_cone, R.string.tl_geometry_solid_pyramid,
            R.string.tl_geometry_solid_prism};
    /**
     * Input labels for each solid; the prism row takes the number of base sides first, then base
     * side and length.
     */
    public static final int[][] solidLabelIds = {
            {R.string.tl_geometry_in_side},
            {R.string.tl_geometry_in_length, R.string.tl_geometry_in_width,
                    R.string.tl_geometry_in_height},
            {R.string.tl_geometry_in_radius},
            {R.string.tl_geometry_in_radius, R.string.tl_geometry_in_height},
            {R.string.tl_geometry_in_radius, R.string.tl_geometry_in_height},
            {R.string.tl_geometry_in_base_side, R.string.tl_geometry_in_height},
            {R.string.tl_geometry_in_sides_n, R.string.tl_geometry_in_base_side,
                    R.string.tl_geometry_in_prism_length}};
    /**
     * Sample values for each solid, one per label in the matching solidLabelIds row.
     */
    public static final String[][] solidSamples = {
            {"3"}, {"4", "3", "2"}, {"2"}, {"2", "5"}, {"3", "4"}, {"6", "4"},
            {"3", "2", "5"}};

    /**
     * Short case codes shown in the triangle selector; a position here becomes triangleCase and
     * indexes every other triangle table.
     */
    public static final String[] triangleCaseNames = {"SSS", "SAS", "ASA", "AAS", "SSA"};
    /**
     * Longer description of each case, shown in noteView above the triangle inputs.
     */
    public static final int[] triangleCaseLabelIds = {
            R.string.tl_geometry_case_sss, R.string.tl_geometry_case_sas,
            R.string.tl_geometry_case_asa, R.string.tl_geometry_case_aas,
            R.string.tl_geometry_case_ssa};
    // Field labels by case. For SSA the third field is an ANGLE opposite side a.
    public static final int[][] triangleLabelIds = {
            {R.string.tl_geometry_in_side, R.string.tl_geometry_in_side_b,
                    R.string.tl_geometry_in_side_c},
            {R.string.tl_geometry_in_side, R.string.tl_geometry_in_side_b,
                    R.string.tl_geometry_in_angle_c},
            {R.string.tl_geometry_in_angle_a, R.string.tl_geometry_in_angle_b,
                    R.string.tl_geometry_in_side_c},
            {R.string.tl_geometry_in_angle_a, R.string.tl_geometry_in_angle_b,
                    R.string.tl_geometry_in_side},
            {R.string.tl_geometry_in_side, R.string.tl_geometry_in_side_b,
                    R.string.tl_geometry_in_angle_a}};
    // True where the field is an angle per case (others are sides).
    public static final boolean[][] triangleAngleFlags = {
            {false, false, false}, {false, false, true}, {true, true, false},
            {true, true, false}, {false, false, true}};
    /**
     * Sample triangle inputs per case; angles are in degrees, for example SSA 7, 10, 30 has two
     * solutions, so both diagrams appear.
     */
    public static final String[][] triangleSamples = {
            {"3", "4", "5"}, {"5", "7", "49"}, {"40", "60", "10"},
            {"40", "60", "10"}, {"7", "10", "30"}};

    /**
     * Starts empty so that a recompute before the first buildInputs parses no fields.
     */
    public EditText[] inputs = new EditText[0];
    /**
     * 0 = 2D shapes, 1 = solids, 2 = triangles; this value picks the tables, the preference prefix
     * and the solver.
     */
    public int mode;
    public int shape;
    public int solid;
    public int triangleCase;
    /**
     * Current unit suffix, changed by the unit selector and read by every format method.
     */
    public String unit;

    public final LinearLayout shapeContainer;
    public final TextView noteView;
    public final LinearLayout inputContainer;
    public final TextView errorView;
    public final LinearLayout resultContainer;
    public final LinearLayout diagramContainer;
    /**
     * The second diagram is used only when an SSA triangle has two solutions; recompute hides it
     * again on every pass.
     */
    public final DiagramView diagramView;
    public final DiagramView diagramView2;

    /**
     * The constructor builds the scrolling layout, restores the saved state, creates the fixed
     * child views in display order, and only then calls setMode, because setMode and recompute
     * write to those views.
     */
    public GeometryTool(ToolActivity activity) {
        super(activity);
        ScrollView scrollView = new ScrollView(activity);
        LinearLayout content = LayoutFactory.linearLayout(activity, LinearLayout.VERTICAL);
        content.setPadding(dpToPx(16.0F), dpToPx(4.0F), dpToPx(16.0F),
                dpToPx(24.0F));
        scrollView.addView(content);
        addView(scrollView);
        ExecutorService executor = NumberFormatHelper.executor;

        // Mode, shape, solid and case are read back unchecked and used directly as array indexes;
        // only the unit index goes through getClampedInt.
        SharedPreferences prefs = activity.getSharedPreferences("tools_studyb", 0);
        mode = prefs.getInt("geo_mode", 0);
        shape = prefs.getInt("geo_shape", 0);
        solid = prefs.getInt("geo_solid", 0);
        triangleCase = prefs.getInt("geo_case", 0);
        int unitIndex = PrefsUtil.getClampedInt(prefs, "geo_unit", 1, 6, 0);
        // The restored index also seeds the unit selector's starting position further down.
        unit = units[unitIndex];

        // The mode selector switches between the 2D, 3D and triangle tabs through setMode.
        content.addView(NumberFormatHelper.createSelector(activity,
                NumberFormatHelper.getStrings(activity, R.string.tl_geometry_tab_2d,
                        R.string.tl_geometry_tab_3d, R.string.tl_geometry_tab_triangle),
                mode, position -> setMode(position)));

        LinearLayout unitRow = new LinearLayout(activity);
        unitRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView unitLabel = ViewFactory2.createLabel(activity, 14, R.color.tg_text_secondary, false);
        unitLabel.setText(R.string.tl_geometry_unit);
        unitLabel.setPadding(dpToPx(4.0F), 0, dpToPx(10.0F), 0);
        unitRow.addView(unitLabel);
        // Choosing a unit changes only the suffix and saves the index; recompute then rebuilds the
        // results and diagram labels without touching the field values.
        unitRow.addView(NumberFormatHelper.createSelector(activity, units, unitIndex, index -> {
            unit = units[index];
            prefs.edit().putInt("geo_unit", index).apply();
            recompute();
        }));
        content.addView(unitRow);

        // Holds the per-mode selector that setMode replaces each time the mode changes.
        shapeContainer = new LinearLayout(activity);
        content.addView(shapeContainer);
        noteView = ViewFactory2.createNote(activity, "");
        content.addView(noteView);
        inputContainer = ViewFactory2.createCard(activity);
        content.addView(inputContainer);
        errorView = ViewFactory2.createNote(activity, "");
        content.addView(errorView);
        resultContainer = ViewFactory2.createCard(activity);
        content.addView(resultContainer);

        // Both diagrams share one card, so hiding diagramContainer hides both at once.
        diagramContainer = ViewFactory2.createCard(activity);
        diagramView = new DiagramView(activity);
        diagramContainer.addView(diagramView);
        diagramView2 = new DiagramView(activity);
        diagramContainer.addView(diagramView2);
        content.addView(diagramContainer);

        // Builds the selector and inputs for the restored mode and runs the first computation.
        setMode(mode);
    }

    /**
     * Saves the new mode, replaces the shape selector with the list for that mode, and rebuilds
     * the inputs. Each selector callback saves its choice under its own key and calls buildInputs,
     * so switching modes keeps the shape, solid and case picked earlier.
     */
    public final void setMode(int newMode) {
        mode = newMode;
        NumberFormatHelper.getPreferences(getContext()).edit().putInt("geo_mode", newMode).apply();
        shapeContainer.removeAllViews();
        Context context = getContext();
        if (mode == 0) {
            shapeContainer.addView(NumberFormatHelper.createSelector(context,
                    NumberFormatHelper.getStrings(context, shapeNameIds), shape,
                    position -> {
                        shape = position;
                        NumberFormatHelper.getPreferences(getContext()).edit()
                                .putInt("geo_shape", position).apply();
                        buildInputs();
                    }));
        } else if (mode == 1) {
            shapeContainer.addView(NumberFormatHelper.createSelector(context,
                    NumberFormatHelper.getStrings(context, solidNameIds), solid,
                    position -> {
                        solid = position;
                        NumberFormatHelper.getPreferences(getContext()).edit()
                                .putInt("geo_solid", position).apply();
                        buildInputs();
                    }));
        } else {
            shapeContainer.addView(NumberFormatHelper.createSelector(context, triangleCaseNames,
                    triangleCase,
                    position -> {
                        triangleCase = position;
                        NumberFormatHelper.getPreferences(getContext()).edit()
                                .putInt("geo_case", position).apply();
                        buildInputs();
                    }));
        }
        // Needed even when no selection changes, since the field count and labels differ between
        // modes.
        buildInputs();
    }

    /**
     * Recreates the input fields for the current mode and selection, then computes once. Labels,
     * samples and the preference prefix all come from the same index, so each shape keeps its own
     * saved fields.
     */
    public final void buildInputs() {
        int[] labels = mode == 0 ? shapeLabelIds[shape]
                : mode == 1 ? solidLabelIds[solid] : triangleLabelIds[triangleCase];
        String[] samples = mode == 0 ? shapeSamples[shape]
                : mode == 1 ? solidSamples[solid] : triangleSamples[triangleCase];
        // The key prefix separates modes and selections; for example mode 0 with shape 2 gives
        // keys "geo_s2_0", "geo_s2_1" and "geo_s2_2".
        String prefix = (mode == 0 ? "geo_s" : mode == 1 ? "geo_v" : "geo_t")
                + (mode == 0 ? shape : mode == 1 ? solid : triangleCase) + "_";

        // Only triangles show the note, because the meaning of each field depends on the case.
        if (mode == 2) {
            noteView.setText(getContext().getString(triangleCaseLabelIds[triangleCase]) + "\n"
                    + getContext().getString(R.string.tl_geometry_note_labels));
            noteView.setVisibility(View.VISIBLE);
        } else {
            noteView.setVisibility(View.GONE);
        }

        inputContainer.removeAllViews();
        // The inputs array is replaced as a whole, so recompute always reads the fields that are
        // currently shown.
        inputs = new EditText[labels.length];
        for (int field = 0; field < labels.length; field++) {
            EditText input = NumberFormatHelper.addInput(inputContainer,
                    getContext().getText(labels[field]),
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            NumberFormatHelper.bindSavedValue(input, prefix + field, samples[field]);
            // Every edit in any field triggers a full recompute.
            NumberFormatHelper.addChangeListener(input, this::recompute);
            inputs[field] = input;
        }
        recompute();
    }

    /** Solves the shape again from the inputs. */
    public final void calculate() {
        recompute();
    }

    /**
     * Clears the results and both diagrams, parses every field, runs the solver for the mode, then
     * toggles error, result and diagram visibility. Each solver returns null on success or a
     * message string, and adds result rows and diagram shapes as it goes.
     */
    public final void recompute() {
        resultContainer.removeAllViews();
        // Both diagrams are reset before solving because each solver only adds to them; without
        // this, shapes from the last input would remain.
        diagramView.annotations.clear();
        diagramView.polygon = null;
        diagramView.ellipse = null;
        diagramView.invalidate();
        diagramView2.annotations.clear();
        diagramView2.polygon = null;
        diagramView2.ellipse = null;
        diagramView2.invalidate();
        // The second diagram comes back only when solveTriangle finds a second solution.
        diagramView2.setVisibility(View.GONE);

        double[] values = new double[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            Double value = NumberFormatHelper.parse(inputs[i].getText());
            // A blank, unparsable, zero or negative field rejects all input; values is set to null
            // so the solvers never see a partial array.
            if (value == null || value <= 0) {
                values = null;
                break;
            }
            values[i] = value;
        }

        String error = null;
        if (values == null) {
            error = getContext().getString(R.string.tl_geometry_err_input);
        } else if (mode == 0) {
            error = solveShape(values);
        } else if (mode == 1) {
            error = solveSolid(values);
        } else {
            error = solveTriangle(values);
        }

        if (error != null) {
            errorView.setText(error);
            errorView.setVisibility(View.VISIBLE);
            resultContainer.setVisibility(View.GONE);
            diagramContainer.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            resultContainer.setVisibility(View.VISIBLE);
            // Solids have no diagram, so the card stays hidden in mode 1 even on success.
            diagramContainer.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Computes the selected 2D shape from values, whose length matches its label row. It adds
     * result rows and sets the first diagram's polygon or ellipse plus labels. It returns an error
     * string only for an impossible triangle, a parallelogram angle of 180 or more, or a bad side
     * count.
     */
    private String solveShape(double[] values) {
        switch (shape) {
            case 0: { // Square
                // Side 3 gives area 9, perimeter 12 and diagonal 3√2 ≈ 4.2426.
                double side = values[0];
                addResult(R.string.tl_geometry_out_area, formatArea(side * side));
                addResult(R.string.tl_geometry_out_perimeter, formatLength(4 * side));
                addResult(R.string.tl_geometry_out_diagonal, formatLength(side * Math.sqrt(2)));
                // The diagram uses plain dimension units; vertices are listed in order around the
                // outline, starting at the origin.
                diagramView.setPolygon(0, 0, side, 0, side, side, 0, side);
                diagramView.addSide(0, 0, side, 0, "a = " + formatRounded(side));
                return null;
            }
            case 1: { // Rectangle
                double length = values[0];
                double width = values[1];
                addResult(R.string.tl_geometry_out_area, formatArea(length * width));
                addResult(R.string.tl_geometry_out_perimeter, formatLength(2 * (length + width)));
                addResult(R.string.tl_geometry_out_diagonal, formatLength(Math.hypot(length, width)));
                diagramView.setPolygon(0, 0, length, 0, length, width, 0, width);
                diagramView.addSide(0, 0, length, 0, "a = " + formatRounded(length));
                diagramView.addSide(length, 0, length, width, "b = " + formatRounded(width));
                return null;
            }
            case 2: { // Triangle (SSS)
                double a = values[0];
                double b = values[1];
                double c = values[2];
                // Strict triangle inequality, so degenerate triangles such as 1, 2, 3 are rejected
                // before Heron's formula could give zero.
                if (a + b <= c || a + c <= b || b + c <= a) {
                    return getContext().getString(R.string.tl_geometry_err_triangle);
                }
                double s = (a + b + c) / 2.0;
                // Heron's formula; for 3, 4, 5 the semi-perimeter is 6 and the area is √(1·2·3·6)
                // = 6.
                double area = Math.sqrt((s - c) * ((s - b) * ((s - a) * s)));
                double[] angles = triangleAngles(a, b, c);
                addResult(R.string.tl_geometry_out_area, formatArea(area));
                addResult(R.string.tl_geometry_out_perimeter, formatLength(a + b + c));
                addResult(R.string.tl_geometry_out_angles,
                        "A " + formatAngle(angles[0]) + "\nB " + formatAngle(angles[1])
                                + "\nC " + formatAngle(angles[2]));
                // Height to side a from area = a·h/2; for 3, 4, 5 this is 2·6/3 = 4.
                addResult(R.string.tl_geometry_out_height_a, formatLength(2 * area / a));
                // angles[1] is angle B, which drawTriangle uses to place the third vertex.
                drawTriangle(diagramView, a, b, c, angles[1]);
                return null;
            }
            case 3: { // Circle
                double radius = values[0];
                addResult(R.string.tl_geometry_out_diameter, formatLength(2 * radius));
                addResult(R.string.tl_geometry_out_circumference, formatLength(2 * Math.PI * radius));
                addResult(R.string.tl_geometry_out_area, formatArea(Math.PI * radius * radius));
                // The ellipse array holds centre x, centre y and the two radii, so a circle uses
                // the radius for both.
                diagramView.ellipse =
                        new double[]{0, 0, radius, radius};
                diagramView.invalidate();
                diagramView.addRadius(radius, 0, "r = " + formatRounded(radius));
                return null;
            }
            case 4: { // Ellipse
                double a = values[0];
                double b = values[1];
                double max = Math.max(a, b);
                double min = Math.min(a, b);
                double sum = a + b;
                // Ramanujan's second perimeter approximation with h = ((a−b)/(a+b))², multiplied
                // here by 3; for 5 and 3, h3 = 0.1875 and the perimeter ≈ 8π·1.01569 ≈ 25.527.
                double h3 = Math.pow(a - b, 2) / Math.pow(sum, 2) * 3;
                double perimeter = (h3 / (Math.sqrt(4 - h3) + 10) + 1) * (sum * Math.PI);
                addResult(R.string.tl_geometry_out_area, formatArea(Math.PI * a * b));
                addResult(R.string.tl_geometry_out_perimeter_approx, formatLength(perimeter));
                // Eccentricity uses the smaller over the larger semi-axis, so swapping the inputs
                // gives the same result; 5 and 3 give √(1−0.36) = 0.8.
                double ratio = min / max;
                double eccentricity = Math.sqrt(1 - ratio * ratio);
                addResult(R.string.tl_geometry_out_eccentricity, NumberFormatHelper.format(eccentricity));
                diagramView.ellipse =
                        new double[]{0, 0, a, b};
                diagramView.invalidate();
                diagramView.addRadius(a, 0, "a = " + formatRounded(a));
                diagramView.addRadius(0, b, "b = " + formatRounded(b));
                return null;
            }
            case 5: { // Trapezoid (isosceles)
                double base = values[0];   // bottom
                double top = values[1];
                double height = values[2];
                // The base extends by the same overhang on each side, which makes the drawing
                // isosceles; for 8, 4, 3 the overhang is 2 and each leg is √(9+4) ≈ 3.6056.
                double overhang = (base - top) / 2.0;
                double leg = Math.hypot(height, overhang);
                double sum = base + top;
                addResult(R.string.tl_geometry_out_area, formatArea(sum * height / 2.0));
                addResult(R.string.tl_geometry_out_leg, formatLength(leg));
                addResult(R.string.tl_geometry_out_perimeter_iso,
                        formatLength(leg * 2 + sum));
                // Vertices run base-left, base-right, top-right, top-left, so the top edge lies
                // between x = overhang and x = overhang + top.
                diagramView.setPolygon(0, 0, base, 0, overhang + top, height, overhang,
                        height);
                diagramView.addSide(0, 0, base, 0, "a = " + formatRounded(base));
                diagramView.addSide(overhang + top, height, overhang, height,
                        "b = " + formatRounded(top));
                // The height line is drawn at the base midpoint, which lies under the top edge
                // because the shape is symmetric.
                diagramView.addLine(base / 2, 0, base / 2, height,
                        "h = " + formatRounded(height));
                return null;
            }
            case 6: { // Parallelogram
                double base = values[0];
                double side = values[1];
                double angleDegrees = values[2];
                // Angles must be below 180 degrees; recompute has already rejected zero and
                // negatives.
                if (angleDegrees >= 180) {
                    return getContext().getString(R.string.tl_geometry_err_angle);
                }
                double angleRadians = Math.toRadians(angleDegrees);
                // The height is the side's vertical part; for 6, 4, 60 it is 4·sin 60° ≈ 3.4641,
                // giving area ≈ 20.785.
                double height = side * Math.sin(angleRadians);
                double area = base * height;
                // Law of cosines across the given angle and its supplement; for 6, 4, 60 this
                // gives √28 ≈ 5.2915 and √76 ≈ 8.7178. min/max labels them correctly whether the
                // angle is acute or obtuse.
                double shortDiagonal = Math.sqrt(
                        base * base + side * side - 2 * base * side * Math.cos(angleRadians));
                double longDiagonal = Math.sqrt(
                        base * base + side * side + 2 * base * side * Math.cos(angleRadians));
                addResult(R.string.tl_geometry_out_area, formatArea(area));
                addResult(R.string.tl_geometry_out_perimeter, formatLength(2 * (base + side)));
                addResult(R.string.tl_geometry_out_height, formatLength(height));
                addResult(R.string.tl_geometry_out_diag_short, formatLength(Math.min(shortDiagonal,
                        longDiagonal)));
                addResult(R.string.tl_geometry_out_diag_long, formatLength(Math.max(shortDiagonal,
                        longDiagonal)));
                // The horizontal shift of the top edge; for angles above 90 it is negative and the
                // top leans left of the origin.
                double offset = side * Math.cos(angleRadians);
                diagramView.setPolygon(0, 0, base, 0, base + offset, height,
                        offset, height);
                diagramView.addSide(0, 0, base, 0, "a = " + formatRounded(base));
                diagramView.addSide(base, 0, base + offset, height,
                        "b = " + formatRounded(side));
                diagramView.addLine(offset, height, offset, 0,
                        "h = " + formatRounded(height));
                // θ is placed at the origin, where the base meets the slanted side.
                diagramView.addLabel(0, 0, "\u03b8 = " + formatAngle(angleDegrees));
                return null;
            }
            case 7: { // Rhombus (diagonals p and q)
                double p = values[0];
                double q = values[1];
                // The diagonals bisect each other at right angles, so each side is the hypotenuse
                // of half-diagonals; 8 and 6 give side 5 and area 24.
                double side = Math.hypot(p / 2.0, q / 2.0);
                double area = p * q / 2.0;
                // The angle at the ends of diagonal p is twice atan(q/p); 8 and 6 give 2·36.87 ≈
                // 73.74 degrees, and the other angle is its supplement, 106.26.
                double angle1 = Math.toDegrees(2 * Math.atan(q / p));
                addResult(R.string.tl_geometry_out_area, formatArea(area));
                addResult(R.string.tl_geometry_out_side, formatLength(side));
                addResult(R.string.tl_geometry_out_perimeter, formatLength(4 * side));
                addResult(R.string.tl_geometry_out_angles,
                        formatAngle(angle1) + "\n" + formatAngle(180 - angle1));
                // Vertices sit on the axes at the diagonal half-lengths, centred on the origin.
                diagramView.setPolygon(-p / 2.0, 0, 0,
                        -q / 2.0, p / 2.0, 0, 0, q / 2.0);
                // Each diagonal is drawn as two halves from the centre, and only one half carries
                // the label, so each value appears once.
                diagramView.addLine(-p / 2.0, 0, 0, 0, "");
                diagramView.addLine(0, 0, p / 2.0, 0, "p = " + formatRounded(p));
                diagramView.addLine(0, -q / 2.0, 0, 0, "");
                diagramView.addLine(0, 0, 0, q / 2.0, "q = " + formatRounded(q));
                return null;
            }
            default: { // Regular polygon
                // The side count arrives as a double; it must be within 1e-9 of a whole number
                // from 3 to 1000, so 5.5 or 2 is rejected and the vertex array stays bounded.
                int sides = (int) Math.round(values[0]);
                double sideLength = values[1];
                if (Math.abs(values[0] - sides) > 1e-9 || sides < 3 || sides > 1000) {
                    return getContext().getString(R.string.tl_geometry_err_sides);
                }
                // Apothem and circumradius come from the right triangle formed by the centre, an
                // edge midpoint and a vertex; for 6 sides of length 2 they are ≈ 1.7321 and 2,
                // giving area 12·1.7321/2 ≈ 10.392 and interior angle 120.
                double apothem = sideLength / (2.0 * Math.tan(Math.PI / sides));
                double circumradius = sideLength / (2.0 * Math.sin(Math.PI / sides));
                double perimeter = sides * sideLength;
                addResult(R.string.tl_geometry_out_area, formatArea(perimeter * apothem / 2.0));
                addResult(R.string.tl_geometry_out_perimeter, formatLength(perimeter));
                addResult(R.string.tl_geometry_out_interior,
                        formatAngle((sides - 2) * 180.0 / sides));
                addResult(R.string.tl_geometry_out_apothem, formatLength(apothem));
                addResult(R.string.tl_geometry_out_circumradius, formatLength(circumradius));
                double[] vertices = new double[sides * 2];
                for (int i = 0; i < sides; i++) {
                    // The start angle −π/2 − π/n puts vertices 0 and 1 symmetric about straight
                    // down, so the first edge is horizontal at y = −apothem; the apothem line
                    // drawn from the origin to (0, −apothem) meets that edge's midpoint.
                    double angle = i * (2 * Math.PI) / sides
                            + (-Math.PI / 2 - Math.PI / sides);
                    vertices[i * 2] = circumradius * Math.cos(angle);
                    vertices[i * 2 + 1] = circumradius * Math.sin(angle);
                }
                diagramView.setPolygon(vertices);
                diagramView.addSide(vertices[0], vertices[1], vertices[2],
                        vertices[3], "a = " + formatRounded(sideLength));
                diagramView.addLine(0, 0, 0, -apothem, formatRounded(apothem));
                return null;
            }
        }
    }

    /**
     * Computes the selected solid and adds result rows only; solids draw no diagram. It returns an
     * error string only for an invalid prism side count, otherwise null.
     */
    private String solveSolid(double[] values) {
        if (solid == 0) { // Cube
            double side = values[0];
            addResult(R.string.tl_geometry_out_volume, formatVolume(side * side * side));
            addResult(R.string.tl_geometry_out_surface, formatArea(6 * side * side));
            addResult(R.string.tl_geometry_out_face_diag, formatLength(side * Math.sqrt(2)));
            addResult(R.string.tl_geometry_out_space_diag, formatLength(side * Math.sqrt(3)));
        } else if (solid == 1) { // Cuboid
            double length = values[0];
            double width = values[1];
            double height = values[2];
            // For 4, 3, 2 the volume is 24, the surface is 2·(8+6+12) = 52 and the space diagonal
            // is √29 ≈ 5.385.
            double baseArea = length * width;
            addResult(R.string.tl_geometry_out_volume, formatVolume(baseArea * height));
            addResult(R.string.tl_geometry_out_surface,
                    formatArea((length * height + (width * height + baseArea)) * 2));
            addResult(R.string.tl_geometry_out_space_diag,
                    formatLength(Math.sqrt(height * height + (width * width
                            + length * length))));
        } else if (solid == 2) { // Sphere
            double radius = values[0];
            addResult(R.string.tl_geometry_out_volume, formatVolume(4.0 / 3.0 * Math.PI
                    * radius * radius * radius));
            addResult(R.string.tl_geometry_out_surface, formatArea(4 * Math.PI * radius * radius));
            addResult(R.string.tl_geometry_out_diameter, formatLength(2 * radius));
        } else if (solid == 3) { // Cylinder
            double radius = values[0];
            double height = values[1];
            double baseArea = Math.PI * radius * radius;
            addResult(R.string.tl_geometry_out_volume, formatVolume(baseArea * height));
            addResult(R.string.tl_geometry_out_surface,
                    formatArea(2 * Math.PI * radius * (radius + height)));
            addResult(R.string.tl_geometry_out_lateral, formatArea(2 * Math.PI * radius * height));
            addResult(R.string.tl_geometry_out_base_area, formatArea(baseArea));
        } else if (solid == 4) { // Cone
            double radius = values[0];
            double height = values[1];
            // The slant height comes from the radius and height; for 3 and 4 it is 5, so the
            // lateral area is 15π and the total surface is 24π.
            double slant = Math.hypot(radius, height);
            double baseArea = Math.PI * radius * radius;
            addResult(R.string.tl_geometry_out_volume, formatVolume(baseArea * height / 3.0));
            addResult(R.string.tl_geometry_out_surface, formatArea(Math.PI * radius * (radius + slant)));
            addResult(R.string.tl_geometry_out_lateral, formatArea(Math.PI * radius * slant));
            addResult(R.string.tl_geometry_out_base_area, formatArea(baseArea));
            addResult(R.string.tl_geometry_out_slant, formatLength(slant));
        } else if (solid == 5) { // Square pyramid
            double baseSide = values[0];
            double height = values[1];
            // The slant height runs to a base edge midpoint; for base 6 and height 4 it is 5, so
            // volume 48, lateral area 60 and surface 96.
            double slant = Math.hypot(height, baseSide / 2.0);
            double baseArea = baseSide * baseSide;
            addResult(R.string.tl_geometry_out_volume, formatVolume(baseArea * height / 3.0));
            addResult(R.string.tl_geometry_out_surface, formatArea(baseArea + 2 * baseSide * slant));
            addResult(R.string.tl_geometry_out_lateral, formatArea(2 * baseSide * slant));
            addResult(R.string.tl_geometry_out_base_area, formatArea(baseArea));
            addResult(R.string.tl_geometry_out_slant, formatLength(slant));
        } else { // Prism
            int sides = (int) Math.round(values[0]);
            // Same whole-number range check as the regular polygon in solveShape.
            if (Math.abs(values[0] - sides) > 1e-9 || sides < 3 || sides > 1000) {
                return getContext().getString(R.string.tl_geometry_err_sides);
            }
            double baseSide = values[1];
            double length = values[2];
            double perimeter = sides * baseSide;
            // Regular n-gon area n·s²/(4·tan(π/n)), written as s·perimeter; for 3 sides of 2 this
            // is ≈ 1.7321, and with length 5 the volume ≈ 8.66.
            double baseArea = baseSide * perimeter / (Math.tan(Math.PI / sides) * 4.0);
            double lateral = perimeter * length;
            addResult(R.string.tl_geometry_out_volume, formatVolume(baseArea * length));
            addResult(R.string.tl_geometry_out_surface,
                    formatArea(baseArea * 2 + lateral));
            addResult(R.string.tl_geometry_out_lateral, formatArea(lateral));
            addResult(R.string.tl_geometry_out_base_area, formatArea(baseArea));
        }
        return null;
    }

    /**
     * Solves the triangle for the selected case into one or two arrays of {a, b, c, A, B, C} in
     * degrees, then writes rows and a diagram for each. A case that has no valid triangle returns
     * an error string.
     */
    private String solveTriangle(double[] values) {
        for (int i = 0; i < values.length; i++) {
            // Any field flagged as an angle must be below 180; side fields are not limited here.
            if (triangleAngleFlags[triangleCase][i] && values[i] >= 180) {
                return getContext().getString(R.string.tl_geometry_err_angle);
            }
        }

        ArrayList<double[]> triangles = new ArrayList<>(); // {a,b,c,A,B,C}
        if (triangleCase == 0) { // SSS
            double a = values[0];
            double b = values[1];
            double c = values[2];
            // Strict inequality as in solveShape's SSS case, so flat triangles are rejected.
            if (a + b <= c || a + c <= b || b + c <= a) {
                return getContext().getString(R.string.tl_geometry_err_triangle);
            }
            double[] angles = triangleAngles(a, b, c);
            triangles.add(new double[]{a, b, c, angles[0], angles[1], angles[2]});
        } else if (triangleCase == 1) { // SAS inputs a, b, angle C
            double a = values[0];
            double b = values[1];
            double angleC = values[2];
            // Law of cosines for the side opposite the given angle; a = 3, b = 4, C = 90 gives c =
            // 5.
            double c = Math.sqrt(a * a + b * b - 2 * a * b
                    * Math.cos(Math.toRadians(angleC)));
            // The ratio is clamped to [−1, 1] so rounding cannot make acos return NaN; the example
            // above gives A ≈ 36.87 and B ≈ 53.13.
            double angleA = Math.toDegrees(Math.acos(Math.max(-1, Math.min(
                    1, (b * b + c * c - a * a) / (2 * b * c)))));
            double angleB = 180 - angleA - angleC;
            triangles.add(new double[]{a, b, c, angleA, angleB, angleC});
        } else if (triangleCase == 2 || triangleCase == 3) { // ASA / AAS
            double angleA = values[0];
            double angleB = values[1];
            // Two angles that leave no room for a third are rejected before sin C could be zero.
            if (angleA + angleB >= 180) {
                return getContext().getString(R.string.tl_geometry_err_angles);
            }
            double angleC = 180 - angleA - angleB;
            double sinA = Math.sin(Math.toRadians(angleA));
            double sinB = Math.sin(Math.toRadians(angleB));
            double sinC = Math.sin(Math.toRadians(angleC));
            if (triangleCase == 2) { // side c included
                double c = values[2];
                // Law of sines from the side between the two angles; 40, 60, 10 gives C = 80, a ≈
                // 6.527 and b ≈ 8.794.
                triangles.add(new double[]{c * sinA / sinC, c * sinB / sinC, c,
                        angleA, angleB, angleC});
            } else { // side a opposite angle A
                double a = values[2];
                // AAS uses the same law of sines, scaled from side a opposite angle A.
                triangles.add(new double[]{a, a * sinB / sinA, a * sinC / sinA,
                        angleA, angleB, angleC});
            }
        } else { // SSA inputs a, b, angle A opposite a
            double a = values[0];
            double b = values[1];
            double angleA = values[2];
            double sinA = Math.sin(Math.toRadians(angleA));
            // sin B = b·sin A / a; a value above 1 means side a cannot reach the third side. The
            // small tolerance lets a right-angle case that rounds just past 1 still solve.
            double ratio = b * sinA / a;
            if (ratio > 1.000000000001) {
                return getContext().getString(R.string.tl_geometry_err_none);
            }
            double first = Math.toDegrees(Math.asin(Math.min(1, ratio)));
            // B and 180 − B are both possible angles; when B is 90 they coincide and only one is
            // kept.
            double[] candidates = Math.abs(180 - 2 * first) < 1e-9
                    ? new double[]{first} : new double[]{first, 180 - first};
            // A candidate is kept only if A + B leaves a positive C; for 7, 10, 30 the candidates
            // B ≈ 45.58 and 134.42 both pass, giving c ≈ 13.56 and c ≈ 3.76.
            for (double angleB : candidates) {
                if (angleA + angleB < 179.999999999) {
                    double angleC = 180 - angleA - angleB;
                    double c = Math.sin(Math.toRadians(angleC)) * a / sinA;
                    triangles.add(new double[]{a, b, c, angleA, angleB, angleC});
                }
            }
            if (triangles.isEmpty()) {
                return getContext().getString(R.string.tl_geometry_err_none);
            }
        }

        Context context = getContext();
        // The heading and numbered section titles appear only when there are two solutions.
        if (triangles.size() > 1) {
            TextView heading = ViewFactory2.createLabel(context, 14, R.color.tg_accent, true);
            heading.setText(R.string.tl_geometry_two);
            heading.setPadding(0, dpToPx(8.0F), 0, dpToPx(4.0F));
            resultContainer.addView(heading);
        }
        for (int s = 0; s < triangles.size(); s++) {
            double[] triangle = triangles.get(s);
            if (triangles.size() > 1) {
                TextView sectionTitle = ViewFactory2.createLabel(context, 15, R.color.tg_text_primary,
                        true);
                sectionTitle.setText(context.getString(R.string.tl_geometry_solution, s + 1));
                sectionTitle.setPadding(0, dpToPx(10.0F), 0, 0);
                resultContainer.addView(sectionTitle);
            }
            ViewFactory2.addRow(resultContainer, "a").setText(formatLength(triangle[0]));
            ViewFactory2.addRow(resultContainer, "b").setText(formatLength(triangle[1]));
            ViewFactory2.addRow(resultContainer, "c").setText(formatLength(triangle[2]));
            ViewFactory2.addRow(resultContainer, "A").setText(formatAngle(triangle[3]));
            ViewFactory2.addRow(resultContainer, "B").setText(formatAngle(triangle[4]));
            ViewFactory2.addRow(resultContainer, "C").setText(formatAngle(triangle[5]));

            // Area ½·a·b·sin C, which holds for every case because all six values are filled in.
            double area = 0.5 * triangle[0] * triangle[1]
                    * Math.sin(Math.toRadians(triangle[5]));
            addResult(R.string.tl_geometry_out_area, formatArea(area));
            addResult(R.string.tl_geometry_out_perimeter, formatLength(triangle[0] + triangle[1]
                    + triangle[2]));

            // The first solution draws in diagramView and a second in diagramView2; SSA adds at
            // most two candidates, so no third diagram is needed.
            DiagramView diagram = s == 0 ? diagramView : diagramView2;
            diagram.setVisibility(View.VISIBLE);
            drawTriangle(diagram, triangle[0], triangle[1], triangle[2], triangle[4]);
        }
        return null;
    }

    // Law-of-cosines angles (degrees) of a triangle with sides a, b, c.
    public static double[] triangleAngles(double a, double b, double c) {
        // Each cosine ratio is clamped to [−1, 1] so rounding on nearly flat triangles cannot
        // produce NaN; angle C is taken from the sum of 180 rather than a third acos.
        double angleA = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1,
                (b * b + c * c - a * a) / (2 * b * c)))));
        double angleB = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1,
                (a * a + c * c - b * b) / (2 * a * c)))));
        return new double[]{angleA, angleB, 180 - angleA - angleB};
    }

    // Draw a triangle with side a on the x-axis and angle B at the origin.
    public final void drawTriangle(DiagramView diagram, double a, double b, double c,
                                   double angleBDegrees) {
        // The triangle is placed with vertex B at the origin, C at (a, 0), and A found by rotating
        // side c by angle B; AB then has length c and CA length b. Vertex labels are placed at the
        // corners opposite the sides of the same letter.
        double angleB = Math.toRadians(angleBDegrees);
        double cx = c * Math.cos(angleB);
        double cy = c * Math.sin(angleB);
        diagram.setPolygon(0, 0, a, 0, cx, cy);
        diagram.addSide(0, 0, a, 0, "a = " + formatRounded(a));
        diagram.addSide(a, 0, cx, cy, "b = " + formatRounded(b));
        diagram.addSide(cx, cy, 0, 0, "c = " + formatRounded(c));
        diagram.addLabel(cx, cy, "A");
        diagram.addLabel(0, 0, "B");
        diagram.addLabel(a, 0, "C");
    }

    /**
     * Every length result carries the current unit, so changing the unit changes only the suffix,
     * never the value.
     */
    public final String formatLength(double v) {
        return NumberFormatHelper.format(v) + " " + unit;
    }

    public final String formatArea(double v) {
        // Area adds a superscript two to the unit.
        return NumberFormatHelper.format(v) + " " + unit + "\u00b2";
    }

    public final String formatVolume(double v) {
        // Volume adds a superscript three to the unit.
        return NumberFormatHelper.format(v) + " " + unit + "\u00b3";
    }

    // Round a dimension to 4 significant figures for the diagram labels.
    public final String formatRounded(double v) {
        // The BigDecimal is built from the exact binary value and then rounded; 3.14159 becomes
        // 3.142 and 12345.6 becomes 12350.
        BigDecimal bd = new BigDecimal(v).round(new MathContext(4));
        return NumberFormatHelper.format(bd.doubleValue()) + " " + unit;
    }

    public static String formatAngle(double degrees) {
        // Rounds to four decimal places before formatting; 36.869897 becomes 36.8699.
        double rounded = Math.round(degrees * 10000) / 10000.0;
        return NumberFormatHelper.format(rounded) + "\u00b0";
    }

    /**
     * Adds one labelled row to the result card; the rows appear in the order the solver calls
     * this.
     */
    public final void addResult(int labelId, String value) {
        CharSequence label = getContext().getText(labelId);
        ViewFactory2.addRow(resultContainer, label).setText(value);
    }
}
