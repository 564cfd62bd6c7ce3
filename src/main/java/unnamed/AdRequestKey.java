/*
 * Holds the parts of a dotted identifier and renders them in toString as keyName, major and minor
 * joined by dots, optionally followed by the qualifier and then the extra version. major and minor
 * can be reassigned after construction, while the other fields stay fixed. Whether the extra
 * version is added depends on a flag read from the shared AdsSettings instance each time toString
 * runs.
 */
package unnamed;

import android.text.TextUtils;

public final class AdRequestKey {
   public final String keyName;
   public final String qualifier;
   public int major;
   public long minor;
   public final Integer extraVersion;

   public AdRequestKey(String keyName, String qualifier, int major, long minor, Integer extraVersion) {
      this.keyName = keyName;
      this.qualifier = qualifier;
      this.major = major;
      this.minor = minor;
      this.extraVersion = extraVersion;
   }

   @Override
   public final String toString() {
      int major = this.major;
      long minor = this.minor;
      String keyName = this.keyName;
      int keyLength = String.valueOf(keyName).length();
      int majorLength = String.valueOf(major).length();
      int minorLength = String.valueOf(minor).length();
      // The builder is presized from the lengths of the three parts plus the two dots. For keyName
      // "k", major 3 and minor 12, the text built here is "k.3.12".
      StringBuilder builder = new StringBuilder(ClassListUtil.sum(keyLength, 1, majorLength, 1, minorLength));
      builder.append(keyName);
      builder.append(".");
      builder.append(major);
      builder.append(".");
      builder.append(minor);
      String result = builder.toString();
      String qualifier = this.qualifier;
      // A null or empty qualifier leaves the result unchanged; otherwise Interpolation.concat
      // builds the qualified form from the current result, a dot and the qualifier.
      if (!TextUtils.isEmpty(qualifier)) {
         int resultLength = result.length();
         String qualifierText = String.valueOf(qualifier);
         int qualifierLength = qualifierText.length();
         StringBuilder qualified = new StringBuilder(resultLength + 1 + qualifierLength);
         result = Interpolation.concat(qualified, result, ".", qualifier);
      }

      AdsFlag flag = AdsFlags.extraVersionFlag;
      if ((Boolean)AdsSettings.instance.flagValues.get(flag)) {
         Integer extraVersion = this.extraVersion;
         // The extra version is appended after a dot only when it is non-null and a qualifier is
         // present. Without a qualifier it is left out even when the flag is on.
         if (extraVersion != null && !TextUtils.isEmpty(qualifier)) {
            int resultLength = result.length();
            String versionText = extraVersion.toString();
            int versionLength = versionText.length();
            StringBuilder versioned = new StringBuilder(resultLength + 1 + versionLength);
            versioned.append(result);
            versioned.append(".");
            versioned.append(extraVersion);
            result = versioned.toString();
         }
      }

      return result;
   }
}
