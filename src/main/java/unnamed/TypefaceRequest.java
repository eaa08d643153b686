/*
 * Holds the five inputs that identify a typeface request and gives it value semantics. equals and
 * hashCode cover all five fields, so requests can act as map keys. toString prints style and
 * synthesis codes as readable names.
 */
package unnamed;

public final class TypefaceRequest {
   public final SharedDefaults fontFamily;
   public final FontWeight fontWeight;
   public final int fontStyle;
   public final int fontSynthesis;
   public final Object resourceLoaderCacheKey;

   public TypefaceRequest(SharedDefaults fontFamily, FontWeight fontWeight, int fontStyle, int fontSynthesis, Object resourceLoaderCacheKey) {
      this.fontFamily = fontFamily;
      this.fontWeight = fontWeight;
      this.fontStyle = fontStyle;
      this.fontSynthesis = fontSynthesis;
      this.resourceLoaderCacheKey = resourceLoaderCacheKey;
   }

   /**
    * The int fields are compared directly, and the three object fields go through
    * ComparisonUtils.equal. Any single difference makes the requests unequal.
    */
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof TypefaceRequest)) {
         return false;
      } else {
         TypefaceRequest request = (TypefaceRequest)other;
         if(!ComparisonUtils.equal(this.fontFamily, request.fontFamily)) {
            return false;
         } else if(!ComparisonUtils.equal(this.fontWeight, request.fontWeight)) {
            return false;
         } else if(this.fontStyle != request.fontStyle) {
            return false;
         } else if(this.fontSynthesis != request.fontSynthesis) {
            return false;
         } else if(!ComparisonUtils.equal(this.resourceLoaderCacheKey, request.resourceLoaderCacheKey)) {
            return false;
         }
          return true;
      }
   }

   public final int hashCode() {
      SharedDefaults family = this.fontFamily;
      int familyHash;
      if(family != null) {
         familyHash = family.hashCode();
      } else {
         familyHash = 0;
      }

      // fontWeight is dereferenced without a null check, so hashCode requires a non-null weight.
      // Example: no family and weight 400 give (0·31 + 400)·31 = 12400 before style and synthesis
      // are combined.
      int result = (familyHash * 31 + this.fontWeight.weight) * 31;
      result = HashHelper.combine(this.fontStyle, result, 31);
      result = HashHelper.combine(this.fontSynthesis, result, 31);
      Object cacheKey = this.resourceLoaderCacheKey;
      int cacheKeyHash;
      if(cacheKey != null) {
         cacheKeyHash = cacheKey.hashCode();
      } else {
         cacheKeyHash = 0;
      }

      return result + cacheKeyHash;
   }

   public final String toString() {
      // Unknown synthesis codes keep this default name.
      String synthesisName = "Invalid";
      int value = this.fontStyle;
      String styleName;
      // Style 0 prints "Normal" and 1 prints "Italic". Any other value prints "Invalid".
      if(value == 0) {
         styleName = "Normal";
      } else if(value == 1) {
         styleName = "Italic";
      } else {
         styleName = "Invalid";
      }

      value = this.fontSynthesis;
      if(value == 0) {
         synthesisName = "None";
      } else if(value == 1) {
         synthesisName = "Weight";
      } else if(value == 2) {
         synthesisName = "Style";
      } else if(value == 65535) {
         synthesisName = "All";
      }

      StringBuilder builder = new StringBuilder("TypefaceRequest(fontFamily=");
      builder.append(this.fontFamily);
      builder.append(", fontWeight=");
      builder.append(this.fontWeight);
      builder.append(", fontStyle=");
      // The style and synthesis names are appended between their labels by GridMath.appendFields.
      GridMath.appendFields(builder, styleName, ", fontSynthesis=", synthesisName, ", resourceLoaderCacheKey=");
      builder.append(this.resourceLoaderCacheKey);
      builder.append(")");
      return builder.toString();
   }
}
