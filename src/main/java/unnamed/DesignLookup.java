/*
 * Looks up a design node in DesignNodes and resolves its design in DesignRepository to produce
 * either a display name or descriptive info. findDesignName prefers the repository design's name
 * and falls back to the installed design's name, and it treats blank names as missing.
 * findDesignInfo first fills the shared designs reference from designs.json when it is still empty
 * and an app context exists. It returns the design's info only when its description or label is
 * non-blank. getAspectRatio reads an aspect-ratio extra from an intent and falls back to 1.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class DesignLookup {
   public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
   public static volatile LoadingFooter cache;
   public static volatile long startTimeMillis = SystemClock.uptimeMillis();

   public static final String findDesignName(String nodeId) {
      Analytics nodeInfo = DesignNodes.find(nodeId);
      if (nodeInfo != null) {
         String designId = nodeInfo.designId;
         Dispatcher designInfo = DesignRepository.findDesign(designId);
         if (designInfo != null) {
            String designName = designInfo.name;
            if (designName != null) {
               // A blank name is turned into null so that control falls through to the
               // installed-design lookup instead of returning it.
               if (StringUtils.isBlank(designName)) {
                  designName = null;
               }

               if (designName != null) {
                  return designName;
               }
            }
         }

         InstalledDesign installed = DesignRepository.installedDesigns.get(designId);
         if (installed != null) {
            String installedName = installed.design.name;
            if (installedName != null && !StringUtils.isBlank(installedName)) {
               return installedName;
            }
         }
      }

      return null;
   }

   public static final DesignInfo findDesignInfo(String nodeId) {
      Analytics nodeInfo = DesignNodes.find(nodeId);
      if (nodeInfo != null) {
         DesignStore store = DesignRepository.store;
         String designId = nodeInfo.designId;
         // Load the saved designs once if nothing is cached yet.
         if (DesignRepository.designs.getValue() == null && DesignRepository.appContext != null) {
            String json = DesignRepository.readText(new File(DesignRepository.designsDir(), "designs.json"));
            if (json != null) {
               List designs = DesignRepository.parseDesigns(json);
               if (designs != null) {
                  // compareAndSet against null keeps any list another thread stored while this one
                  // was parsing.
                  DesignRepository.designs.compareAndSet(null, designs);
               }
            }
         }

         Dispatcher designInfo = DesignRepository.findDesign(designId);
         DesignInfo info;
         if (designInfo != null) {
            info = designInfo.info;
         } else {
            info = null;
         }

         // Info with both description and label blank counts as absent, so callers get null rather
         // than an empty entry.
         if (info != null && (!StringUtils.isBlank(info.description) || !StringUtils.isBlank(info.label))) {
            return info;
         }
      }

      return null;
   }

   public static final float getAspectRatio(Intent intent) {
      if (intent != null) {
         Float aspect = intent.getFloatExtra("com.launcher.watchfacekit.ASPECT", 1.0F);
         // Non-positive values are rejected; an extra of 0 or -2 yields 1.0, as does a missing
         // extra through the default.
         Float valid = aspect.floatValue() > 0.0F ? aspect : null;
         if (valid != null) {
            return valid;
         }
      }

      return 1.0F;
   }
}
