/*
 * Implements a photo editing panel whose whole edit is one ImageAdjustments value: crop rectangle,
 * quarter-turn rotation, flip, colour sliders, filter id and vignette. That value is persisted to
 * SharedPreferences as JSON, together with undo and redo stacks of earlier JSON snapshots. The
 * constructor restores this state, builds the toolbar, canvas and tool panel, then starts a
 * background decode of the source file. Edits follow one order: pushHistory snapshots editState,
 * the edit mutates it, and updateUndoRedo saves and redraws. renderEdited replays a snapshot onto
 * a fresh full decode of the source: orientation, crop, output scaling, colour matrix, then
 * vignette.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class PhotoEditor extends ScalableFrameLayout {
  /**
   * Values of tab; rebuildTools treats any other value as the filters tab.
   */
  private static final int TAB_CROP = 0;
  private static final int TAB_ADJUST = 1;

  /**
   * Width-to-height ratios indexed by ratio, in the same order as the shape labels in
   * rebuildTools. Entry 0 is the free shape.
   */
  public static final float[] cropRatios = {0f, 1f, 4f / 3f, 3f / 4f, 16f / 9f, 9f / 16f};
  /**
   * The index of each label is the filter id passed to filterMatrix and to each preview, so these
   * 11 entries line up with cases 0 to 10 there.
   */
  public static final int[] filterNames = {
      R.string.ap_photo_editor_f_original, R.string.ap_photo_editor_f_vivid,
      R.string.ap_photo_editor_f_warm, R.string.ap_photo_editor_f_cool,
      R.string.ap_photo_editor_f_fade, R.string.ap_photo_editor_f_mono,
      R.string.ap_photo_editor_f_noir, R.string.ap_photo_editor_f_sepia,
      R.string.ap_photo_editor_f_vintage, R.string.ap_photo_editor_f_matte,
      R.string.ap_photo_editor_f_drama};

  public final SharedPreferences prefs;
  public final File sourceFile;
  public final PhotoCanvasView canvasView;
  public final LinearLayout toolsContainer;
  public final PathIconView undoButton;
  public final PathIconView redoButton;
  /**
   * JSON snapshots, oldest first, with the most recent at the end. pushHistory caps this stack at
   * 40 entries.
   */
  public final ArrayList undoStack = new ArrayList();
  public final ArrayList redoStack = new ArrayList();
  public int tab;
  public ImageAdjustments editState = new ImageAdjustments();
  public int ratio;
  public Bitmap sourceBitmap;
  public Bitmap editedBitmap;
  public LinearLayout emptyView;
  /**
   * While loading is true, onDetachedFromWindow leaves the bitmaps alone.
   */
  public boolean comparing, loading;

  public PhotoEditor(ToolActivity toolActivity) { super(toolActivity);

    prefs = toolActivity.getSharedPreferences("app_photo_editor", Context.MODE_PRIVATE);
    sourceFile = new File(FileUtils.getToolDir(toolActivity, "photo_editor"), "source");
    // Defaults on first run are the adjust tab and the free crop shape.
    tab = prefs.getInt("tab", 1);
    ratio = prefs.getInt("ratio", 0);
    editState = ImageAdjustments.fromJson(prefs.getString("edit", null));
    // loadStack appends to the lists, which start empty, so restored history is not duplicated.
    loadStack("undo", undoStack);
    loadStack("redo", redoStack);
    LinearLayout linearLayout4 = EditorUiFactory.createToolbar(toolActivity);
    EditorUiFactory.addToolbarButton(linearLayout4, 6, com.al.mansi.studio.winx2.launcher.two.R.string.ap_photokit_change_photo, new ToolClickListener(this, (byte) 3));
    undoButton = EditorUiFactory.addToolbarButton(linearLayout4, 0, com.al.mansi.studio.winx2.launcher.two.R.string.ap_photokit_undo, new ToolClickListener(this, (byte) 4));
    redoButton = EditorUiFactory.addToolbarButton(linearLayout4, 1, com.al.mansi.studio.winx2.launcher.two.R.string.ap_photokit_redo, new ToolClickListener(this, (byte) 5));

    EditorUiFactory.addToolbarButton(linearLayout4, 16, com.al.mansi.studio.winx2.launcher.two.R.string.ap_photo_editor_compare, new CompareClickListener()).setOnTouchListener(new CompareTouchListener(this, (byte) 3));
    EditorUiFactory.addSpacer(linearLayout4);
    EditorUiFactory.addToolbarButton(linearLayout4, 3, com.al.mansi.studio.winx2.launcher.two.R.string.ap_photokit_share, new ToolClickListener(this, (byte) 6));
    EditorUiFactory.addToolbarButton(linearLayout4, 2, com.al.mansi.studio.winx2.launcher.two.R.string.ap_photokit_save, new ToolClickListener(this, (byte) 7));
    canvasView = new PhotoCanvasView(toolActivity, this);
    toolsContainer = EditorUiFactory.attachEditorLayout(this, linearLayout4, canvasView);
    // Runs while sourceBitmap is still null, so the crop overlay starts off and the sliders start
    // disabled until a photo is present.
    rebuildTools();
    loadSource();
    
  }

  /**
   * Builds the colour matrix from the chosen filter, then chains saturation, contrast, brightness
   * and warmth with postConcat so each applies after the previous. Saturation 50 gives 1.5 and
   * -100 gives 0, which is grey. Contrast scales around 128: +100 gives scale 2 with offset -128,
   * and -100 divides by 140 instead for scale ≈0.29 with offset ≈91. Brightness 100 adds 110 to
   * each channel. Warmth 100 adds 35 to red and 8.75 to green, and subtracts 35 from blue. Zero
   * values skip their step.
   */
  public static ColorMatrix adjustmentMatrix(ImageAdjustments o) {
    ColorMatrix colorMatrix = filterMatrix(o.filterAmount);
    ColorMatrix saturationMatrix = new ColorMatrix();
    if (o.saturation != 0) {
      saturationMatrix.setSaturation(1.0F + (float) o.saturation / 100.0F);
      colorMatrix.postConcat(saturationMatrix);
    }
    if (o.contrast != 0) {
      float contrast = (float) o.contrast;
      float factor;
      if (contrast > 0.0F) {
        factor = contrast / 100.0F;
      } else {
        factor = contrast / 140.0F;
      }
      float scale = factor + 1.0F;
      colorMatrix.postConcat(channelMatrix(scale, scale, scale, (1.0F - scale) * 128.0F));
    }
    if (o.brightness != 0) {
      float offset = (float) o.brightness * 1.1F;
      colorMatrix.postConcat(offsetMatrix(offset, offset, offset));
    }
    if (o.warmth != 0) {
      float offset = (float) o.warmth * 0.35F;
      colorMatrix.postConcat(offsetMatrix(offset, 0.25F * offset, -offset));
    }
    return colorMatrix;
  }

  // Darkens the edges with a radial gradient whose outer alpha grows with the vignette strength.
  public static void drawVignette(Canvas canvas, RectF rectF, int vignette, Paint paint) { if (vignette <= 0) {
      // A strength of zero or less draws nothing.
      return;
    }
    // Half the diagonal, so the gradient reaches the corners. The first 45% of the radius stays
    // fully transparent, and the colour's RGB bits are zero, so only black is blended in.
    float radius = (float) Math.hypot(rectF.width(), rectF.height()) / 2.0F;
    int[] colors = {0, 0, LayoutFactory.scale(vignette, 100.0F, 200.0F) << 24};
    float[] positions = {0.0F, 0.45F, 1f};
    Shader vignetteShader = new RadialGradient(
        rectF.centerX(), rectF.centerY(), radius, colors, positions, Shader.TileMode.CLAMP);
    paint.setShader(vignetteShader);
    canvas.drawRect(rectF, paint);
    // Clears the shader so the caller's paint is left without it.
    paint.setShader(null); }

  /**
   * Starts from the identity matrix, so id 0 and any id outside 1 to 10 leave colours unchanged.
   * Every other case returns its own matrix.
   */
  public static ColorMatrix filterMatrix(int id) {
    ColorMatrix filterMatrix = new ColorMatrix();
    switch (id) {
      case 0:
        break;
      case 1:
        filterMatrix.setSaturation(1.4f);
        filterMatrix.postConcat(channelMatrix(1.08f, 1.08f, 1.08f, -10));
        return filterMatrix;
      case 2:
        filterMatrix.set(new float[]{
            1.08f, 0, 0, 0, 12,
            0, 1.02f, 0, 0, 4,
            0, 0, 0.88f, 0, -6,
            0, 0, 0, 1, 0});
        return filterMatrix;
      case 3:
        filterMatrix.set(new float[]{
            0.9f, 0, 0, 0, -4,
            0, 1, 0, 0, 2,
            0, 0, 1.1f, 0, 14,
            0, 0, 0, 1, 0});
        return filterMatrix;
      case 4:
        filterMatrix.setSaturation(0.8f);
        filterMatrix.postConcat(channelMatrix(0.82f, 0.82f, 0.84f, 36));
        return filterMatrix;
      case 5:
        filterMatrix.setSaturation(0f);
        return filterMatrix;
      case 6:
        filterMatrix.setSaturation(0f);
        filterMatrix.postConcat(channelMatrix(1.45f, 1.45f, 1.45f, -58));
        return filterMatrix;
      case 7:
        filterMatrix.set(new float[]{
            0.393f, 0.769f, 0.189f, 0, 0,
            0.349f, 0.686f, 0.168f, 0, 0,
            0.272f, 0.534f, 0.131f, 0, 0,
            0, 0, 0, 1, 0});
        return filterMatrix;
      case 8:
        filterMatrix.set(new float[]{
            0.7f, 0.35f, 0.10f, 0, 10,
            0.18f, 0.75f, 0.10f, 0, 8,
            0.14f, 0.25f, 0.55f, 0, 18,
            0, 0, 0, 1, 0});
        return filterMatrix;
      case 9:
        filterMatrix.setSaturation(0.88f);
        filterMatrix.postConcat(channelMatrix(0.88f, 0.88f, 0.88f, 22));
        return filterMatrix;
      case 10:
        filterMatrix.setSaturation(0.8f);
        filterMatrix.postConcat(channelMatrix(1.3f, 1.3f, 1.3f, -52));
        return filterMatrix;

    }
    return filterMatrix;
  }

  /**
   * Adds a constant to each colour channel in 0 to 255 units and leaves alpha as it was.
   */
  public static ColorMatrix offsetMatrix(float r, float g, float b) {
    return new ColorMatrix(new float[]{
        1, 0, 0, 0, r,
        0, 1, 0, 0, g,
        0, 0, 1, 0, b,
        0, 0, 0, 1, 0});
  }

  /**
   * Builds a matrix that draws a w×h bitmap flipped and rotated with its top-left at 0,0. The flip
   * mirrors around x = 0 and shifts back by w so the image stays in positive space. Rotation then
   * turns around the origin, and mapRect finds where the bounds landed so the last translate can
   * move them back. For example, w 400, h 300 and rotation 1 map the rectangle to x -300..0, y
   * 0..400, and the translate gives a 300×400 image at the origin.
   */
  public static Matrix orientationMatrix(int w, int h, ImageAdjustments o) {
    Matrix matrix = new Matrix();
    if (o.flipped) {
      matrix.postScale(-1, 1);
      matrix.postTranslate(w, 0);
    }
    matrix.postRotate(o.rotation * 90);
    RectF rect = new RectF(0, 0, w, h);
    matrix.mapRect(rect);
    matrix.postTranslate(-rect.left, -rect.top);
    return matrix;
  }

  /**
   * Multiplies each colour channel by its own factor and adds the same offset to all three.
   */
  public static ColorMatrix channelMatrix(float r, float g, float b, float offset) {
    return new ColorMatrix(new float[]{
        r, 0, 0, 0, offset,
        0, g, 0, 0, offset,
        0, 0, b, 0, offset,
        0, 0, 0, 1, 0});
  }

  @Override
  public final void bindItems(int requestCode, List uris) {
    // An empty result, such as a cancelled picker, does nothing for either request.
    if (uris.isEmpty()) {
        return;
    }
    if (requestCode == 3101) {
      // For 3101, the picked image is handed to a background task along with a target file named
      // after sourceFile with ".new" added.
      FileUtils.runInBackground(new BackgroundTask(this,
          getContext().getApplicationContext(),
          uris, new File(FileNames.concat(sourceFile, new StringBuilder(), ".new")), (byte) 17));
    } else if (requestCode == 3102) {
      // For 3102, only the first URI is used, and the edit is passed as a JSON round-trip of
      // editState for the save callback to render as JPEG at quality 95.
      FileUtils.saveImage((ToolActivity) getContext(),
          (Uri) uris.get(0),
          new SaveCallback(this, ImageAdjustments.fromJson(editState.toJson()), (byte) 0),
          Bitmap.CompressFormat.JPEG, 95);
    }
        
  }

  /**
   * Called after each history change: it persists the state, syncs the two buttons with the stack
   * sizes and redraws the canvas.
   */
  public final void updateUndoRedo() {
    saveState();
    undoButton.setEnabled(!undoStack.isEmpty());
    redoButton.setEnabled(!redoStack.isEmpty());
    canvasView.invalidate();
  }

  /**
   * Must run before editState is changed so that undo restores the pre-edit state. The 41st entry
   * pushes out the oldest at index 0. The redo stack is emptied because the new edit branches off
   * the old redo path.
   */
  public final void pushHistory() {
    undoStack.add(editState.toJson());
    while (undoStack.size() > 40) {
      undoStack.remove(0);
    }
    redoStack.clear();
  }

  /**
   * With no photo loaded, nothing changes and no history entry is added. The true branch mirrors
   * the crop top to bottom within the 0..1 space, so top 0.1 and bottom 0.6 become 0.4 and 0.9.
   * The false branch mirrors it left to right. Both branches toggle flipped and remap rotation:
   * true maps 0→2, 1→1, 2→0, 3→3, and false maps 0→0, 1→3, 2→2, 3→1.
   */
  public final void rotateOrFlip(boolean clockwise) {
    if (sourceBitmap == null) {
      return;
    }
    pushHistory();
    if (clockwise) {
      RectF rectF = editState.crop;
      rectF.set(rectF.left, 1.0F - rectF.bottom, rectF.right, 1.0F - rectF.top);
      editState.rotation = (6 - editState.rotation) % 4;
    } else {
      RectF rectF = editState.crop;
      rectF.set(1.0F - rectF.right, rectF.top, 1.0F - rectF.left, rectF.bottom);
      editState.rotation = (4 - editState.rotation) % 4;
    }
    editState.flipped = !editState.flipped;
    updateUndoRedo();
  }

  public final void loadSource() {
    // A missing file marks the canvas empty and shows the empty state instead of starting a
    // decode.
    canvasView.empty = !sourceFile.isFile();
    canvasView.invalidate();
    if (canvasView.empty) { showEmptyState(); return; }
    loading = true;
    // The decode target is the longer screen side capped at 2048, so a 1080×2400 screen asks for
    // 2048.
    FileUtils.runInBackground(new BaseWatcher(this,
        Math.min(2048, Math.max(getResources().getDisplayMetrics().widthPixels,
            getResources().getDisplayMetrics().heightPixels)),
        (byte) 15));
  }

  /**
   * For odd rotations (90° or 270°) width and height trade places, giving the size as displayed.
   */
  public final float[] orientedSize(Bitmap bitmap) {
    return this.editState.rotation % 2 == 0 ? new float[]{(float)bitmap.getWidth(), (float)bitmap.getHeight()} : new float[]{(float)bitmap.getHeight(), (float)bitmap.getWidth()};
  }

  /**
   * Both stacks are stored as JSON string arrays in the format loadStack reads back. apply()
   * writes asynchronously.
   */
  public final void saveState() {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("edit", editState.toJson());
    editor.putInt("ratio", ratio);
    editor.putString("undo", new JSONArray(undoStack).toString());
    editor.putString("redo", new JSONArray(redoStack).toString());
    editor.apply();
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (!loading) {
      if (sourceBitmap != null) {
        // Recycling frees pixel memory. With the fields then null, rebuildTools and rotateOrFlip
        // treat the editor as having no photo.
        sourceBitmap.recycle();
      }
      if (editedBitmap != null) {
        editedBitmap.recycle();
      }
      sourceBitmap = null;
      editedBitmap = null;
    }
  }

  /**
   * A missing key reads as an empty array. If parsing fails, the exception is swallowed and any
   * entries already appended stay in the list.
   */
  public final void loadStack(String key, ArrayList list) {
    try {
      JSONArray array = new JSONArray(prefs.getString(key, "[]"));
      for (int i = 0; i < array.length(); i++) {
        list.add(array.getString(i));
      }
    } catch (JSONException ignored) {
    }
  }

  /**
   * Decodes the source file again instead of using sourceBitmap and returns null if that fails.
   * The output size is the crop fraction times the oriented size, at least 1 pixel, then passed
   * through fitSize. For example, a 4000×3000 image with rotation 1 is 3000×4000 oriented, so a
   * crop width of 0.5 gives 1500. The matrix orients the image, shifts the crop corner to the
   * origin, then scales by the fitted-to-requested ratio.
   */
  public final Bitmap renderEdited(ImageAdjustments o) {
    Bitmap bitmap = FileUtils.decodeFile(sourceFile, 4096);
    if (bitmap == null) {
      return null;
    }
    try {
      RectF rectF = o.crop;
      float orientedWidth = (float) (o.rotation % 2 == 0 ? bitmap.getWidth() : bitmap.getHeight());
      float orientedHeight = (float) (o.rotation % 2 == 0 ? bitmap.getHeight() : bitmap.getWidth());
      int outWidth = Math.max(1, Math.round(rectF.width() * orientedWidth));
      int outHeight = Math.max(1, Math.round(rectF.height() * orientedHeight));
      int[] outputSize = FileUtils.fitSize(outWidth, outHeight);
      Bitmap result = Bitmap.createBitmap(outputSize[0], outputSize[1], Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(result);
      Matrix matrix = orientationMatrix(bitmap.getWidth(), bitmap.getHeight(), o);
      matrix.postTranslate(-rectF.left * orientedWidth, -rectF.top * orientedHeight);
      matrix.postScale((float) outputSize[0] / (float) outWidth, (float) outputSize[1] / (float) outHeight);
      Paint paint = new Paint(3);
      paint.setColorFilter(new ColorMatrixColorFilter(adjustmentMatrix(o)));
      canvas.drawBitmap(bitmap, matrix, paint);
      drawVignette(canvas, new RectF(0, 0, outputSize[0], outputSize[1]), o.vignette, new Paint());
      return result;
    } finally {
      // The decoded bitmap is recycled even if drawing throws; the returned result is a separate
      // bitmap.
      bitmap.recycle();
    }
  }

  /**
   * Clears and rebuilds the whole tool panel from tab, ratio and editState, so it must run again
   * after any of them change outside its own controls. The crop overlay shows only on the crop tab
   * with a photo loaded.
   */
  public final void rebuildTools() {
    toolsContainer.removeAllViews();
    Context context = getContext();
    boolean hasPhoto = sourceBitmap != null;
    toolsContainer.addView(EditorUiFactory.createSegmentedControl(context, EditorUiFactory.getStrings(context, R.string.ap_photo_editor_tab_crop, R.string.ap_photo_editor_tab_adjust, R.string.ap_photo_editor_tab_filters), tab, new OptionListener(this, (byte) 5)));
    boolean showOverlay = tab == TAB_CROP && hasPhoto;
    canvasView.cropOverlay = showOverlay;
    canvasView.invalidate();
    if (tab == TAB_CROP) {
      toolsContainer.addView(EditorUiFactory.createSectionLabel(context,R.string.ap_photo_editor_shape));
      toolsContainer.addView(EditorUiFactory.createSegmentedControl(context, new CharSequence[]{context.getString(R.string.ap_photo_editor_free), "1:1", "4:3", "3:4", "16:9", "9:16"}, ratio, new OptionListener(this, (byte) 0)));
      toolsContainer.addView(EditorUiFactory.createSectionLabel(context,R.string.ap_photo_editor_turn));
      LinearLayout turnRow = new LinearLayout(context);
      turnRow.addView(makeToolButton(R.string.ap_photo_editor_rotate, new TransformListener(this, (byte) 0)));
      turnRow.addView(makeToolButton(R.string.ap_photo_editor_flip_h, new TransformListener(this, (byte) 1)));
      turnRow.addView(makeToolButton(R.string.ap_photo_editor_flip_v, new TransformListener(this, (byte) 2)));
      HorizontalScrollView scrollView = new HorizontalScrollView(context);
      scrollView.setHorizontalScrollBarEnabled(false);
      scrollView.addView(turnRow);
      toolsContainer.addView(scrollView);
      LinearLayout resetRow = new LinearLayout(context);
      resetRow.setPadding(0, dpToPx(8.0F), 0, 0);
      resetRow.addView(OptionPicker.createChip(context, context.getString(R.string.ap_photo_editor_reset_crop), false, new ToolClickListener(this, (byte) 1)));
      toolsContainer.addView(resetRow);
      toolsContainer.addView(ViewFactory2.createHint(context, context.getString(R.string.ap_photo_editor_crop_hint)));
    } else if (tab == TAB_ADJUST) {
    
          // Brightness, contrast, saturation and warmth run from -100 to 100, while vignette runs
          // from 0 because drawVignette ignores values of zero or less.
          addSlider(R.string.ap_photo_editor_brightness, -100, editState.brightness, new OptionListener(this, (byte) 1));
          addSlider(R.string.ap_photo_editor_contrast, -100, editState.contrast, new OptionListener(this, (byte) 2));
          addSlider(R.string.ap_photo_editor_saturation, -100, editState.saturation, new OptionListener(this, (byte) 3));
          addSlider(R.string.ap_photo_editor_warmth, -100, editState.warmth, new OptionListener(this, (byte) 4));
          addSlider(R.string.ap_photo_editor_vignette, 0, editState.vignette, new OptionListener(this, (byte) 6));
          LinearLayout resetRow = new LinearLayout(context);
          resetRow.setPadding(0, dpToPx(8.0F), 0, 0);
          resetRow.addView(OptionPicker.createChip(context, context.getString(R.string.ap_photo_editor_reset_adjust), false, new ToolClickListener(this, (byte) 0)));
          toolsContainer.addView(resetRow);
          
    } else {
      OptionPicker picker = new OptionPicker(context);
          picker.setPadding(0, dpToPx(4.0F), 0, dpToPx(4.0F));
          int i = 0;
          // One preview per filterNames entry, each bound to filter id i.
          while (i < filterNames.length) {
            EyeAnimView anim = new EyeAnimView(context, this, i);
            anim.setOnClickListener(new ActionClickListener(this, i, picker, (byte) 6));
            picker.addView(anim, new ViewGroup.LayoutParams(dpToPx(76.0F), dpToPx(100.0F)));
            i++;
        }
          toolsContainer.addView(picker);
    
    }
    undoButton.setEnabled(!undoStack.isEmpty());
    redoButton.setEnabled(!redoStack.isEmpty());
  }

  public final void showEmptyState() {
    // Built and added only once, and this method never removes it. -1 is MATCH_PARENT, so it
    // covers the editor, and being clickable stops taps from reaching the views underneath.
    if (emptyView == null) {
      emptyView = EditorUiFactory.createEmptyState(getContext(), 6, R.string.ap_photo_editor_empty_title, R.string.ap_photo_editor_empty_hint, R.string.ap_photokit_choose_photo, new ToolClickListener(this, (byte) 2));
      emptyView.setBackgroundColor(getContext().getColor(R.color.tg_picker_background));
      emptyView.setClickable(true);
      addView(emptyView, new FrameLayout.LayoutParams(-1, -1));
    }
  }

  public final void addSlider(int label, int min, int value, OptionListener onChange) {
    // The maximum is fixed at 100, and sliders are disabled until a photo bitmap exists.
    EditorUiFactory.addSlider(toolsContainer, label, min, 100, value, new ParseResult((byte) 10, this, onChange, false))
        .setEnabled(sourceBitmap != null);
  }

  /**
   * Undo passes the undo stack first and redo passes the stacks the other way round. The current
   * state is pushed onto to before the last entry of from is restored, so an undo followed by a
   * redo returns to the same state. An empty from changes nothing. The 40-entry cap is not applied
   * here.
   */
  public final void moveHistoryEntry(ArrayList from, ArrayList to) {
    if (from.isEmpty()) {
      return;
    }
    to.add(editState.toJson());
    editState = ImageAdjustments.fromJson((String) from.remove(from.size() - 1));
    updateUndoRedo();
    rebuildTools();
  }

  public final TextView makeToolButton(int string, Runnable action) {
    // Wraps the action in a click listener on a chip and adds an 8dp end margin to space the
    // buttons within the scrolling row.
    TextView button = OptionPicker.createChip(getContext(), getContext().getString(string), false, new RunnableClickListener(action, (byte) 4));
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
    params.setMarginEnd(dpToPx(8.0F));
    button.setLayoutParams(params);
    return button;
  }



}
