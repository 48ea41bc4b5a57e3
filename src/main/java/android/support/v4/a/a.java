/*
 * Bundles general static helpers (parcelable creator selection, MD5 checks, RSA signature checks,
 * stream copy, zip extraction, view scaling, bitmap and file reading) with an instance that
 * manages a list of presets. The constructor sets up storage paths, copies the bundled preset
 * assets on first run, then parses the presets file into the presets list. Each list entry pairs a
 * display name with the full path of its preset file. The getters read entries by index.
 * setPresetName changes one name and rewrites the whole presets file from the list, so the file
 * and the list stay in step.
 */
package android.support.v4.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.billing.iab.util.codec.Base64;
import com.billing.iab.util.codec.Base64DecoderException;
import com.soltarix.android.amplitube.StoragePaths;
import com.soltarix.android.amplitube.TextPair;
import com.soltarix.android.amplitube.customview.AutoScaleLayout;
import com.soltarix.android.buildconfiguration.BuildConfiguration;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class a {
   /**
    * TextPair entries filled by loadPresets: value is the preset's name and label is the absolute
    * path of its preset file.
    */
   private ArrayList presets;
   /**
    * Absolute path of the presets list file; set in the constructor before anything reads or
    * writes it.
    */
   private String presetsFile;
   private StoragePaths storagePaths;


   /**
    * Picks the creator by SDK level: ClassLoaderCompatCreator on API 13 (HONEYCOMB_MR2) and later,
    * CompatCreator below that; both wrap the same callbacks.
    */
   public static Parcelable.Creator createCreator(ParcelableCompatCreatorCallbacks callbacks) {
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
         return new ClassLoaderCompatCreator(callbacks);
      }

      return new CompatCreator(callbacks);
   }

   /**
    * Returns the lowercase 32-digit hex MD5 of the file, or null if the file is missing, MD5 is
    * unavailable or the file cannot be opened; a read error is rethrown as RuntimeException after
    * the stream is closed.
    */
   public static String computeMd5(File file) {
      String result = null;
      if(file.exists()) {
         MessageDigest digest;
         try {
            digest = MessageDigest.getInstance("MD5");
         } catch (NoSuchAlgorithmException e) {
            Log.e("MD5", "Exception while getting digest", e);
            return result;
         }

         FileInputStream input;
         try {
            input = new FileInputStream(file);
         } catch (FileNotFoundException e) {
            Log.e("MD5", "Exception while getting FileInputStream", e);
            return result;
         }

         byte[] buffer = new byte[8192];

         int read;
         try {
            while(true) {
               read = input.read(buffer);
               if(read <= 0) {
                  break;
               }

               digest.update(buffer, 0, read);
            }
         } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
         } finally {
            try {
               input.close();
            } catch (IOException e) {
               Log.e("MD5", "Exception on closing MD5 input stream", e);
            }

         }

         byte[] hash = digest.digest();
         // Signum 1 makes the hash read as a positive number, so a first byte of 0x80 or above
         // does not give a minus sign; leading zero bytes are lost here and put back by the
         // padding below.
         BigInteger number = new BigInteger(1, hash);
         // left-pad the hex string with zeros to 32 characters
         String padded = String.format("%32s", number.toString(16));
         result = padded.replace(' ', '0');
      }

      return result;
   }

   /**
    * Decodes a Base64 X.509 RSA public key; bad Base64 or a bad key spec becomes
    * IllegalArgumentException, and a missing RSA provider becomes RuntimeException, so callers get
    * no null.
    */
   public static PublicKey decodePublicKey(String encodedKey) {
      try {
         byte[] keyBytes = Base64.decode(encodedKey);
         KeyFactory keyFactory = KeyFactory.getInstance("RSA");
         X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
         PublicKey key = keyFactory.generatePublic(keySpec);
         return key;
      } catch (NoSuchAlgorithmException e) {
         throw new RuntimeException(e);
      } catch (InvalidKeySpecException e) {
         Log.e("IABUtil/Security", "Invalid key specification.");
         throw new IllegalArgumentException(e);
      } catch (Base64DecoderException e) {
         Log.e("IABUtil/Security", "Base64 decoding failed.");
         throw new IllegalArgumentException(e);
      }
   }

   /**
    * Copies each asset under "presets" into the storage base path, skipping names already on disk
    * so user files are never overwritten; an IOException stops the loop and leaves the files
    * copied so far.
    */
   private void copyPresets(Context context) {
      try {
         String[] assetNames = context.getAssets().list("presets");
         int count = assetNames.length;
         int index = 0;

         while(true) {
            if(index >= count) {
               return;
            }

            String assetName = assetNames[index];
            // The asset name is appended directly to the base path, so the copy lands in the base
            // directory itself, not in a presets subfolder.
            File target = new File(this.storagePaths.getBasePath() + assetName);
            if(!target.exists()) {
               copyStream(context.getAssets().open("presets/" + assetName), target);
            }

            ++index;
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   /**
    * Multiplies sizes, margins and padding of the view and, recursively, its children by factor;
    * each value is cut to an int, e.g. factor 1.5 turns width 100 into 150 and a margin of 3 into
    * 4.
    */
   public static void scaleViewTree(View view, float factor) {
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      if(layoutParams != null) {
         // MATCH_PARENT and WRAP_CONTENT are not scaled
         if(layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.width = (int)(layoutParams.width * factor);
         }

         if(layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = (int)(layoutParams.height * factor);
         }

         if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
            marginParams.leftMargin = (int)(marginParams.leftMargin * factor);
            marginParams.rightMargin = (int)(marginParams.rightMargin * factor);
            marginParams.topMargin = (int)(marginParams.topMargin * factor);
            marginParams.bottomMargin = (int)(marginParams.bottomMargin * factor);
         }

         view.setLayoutParams(layoutParams);
      }

      // Padding is scaled even when the view has no layout params.
      view.setPadding((int)(view.getPaddingLeft() * factor), (int)(view.getPaddingTop() * factor), (int)(view.getPaddingRight() * factor), (int)(view.getPaddingBottom() * factor));
      if(view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)view;

         for(int i = 0; i < group.getChildCount(); ++i) {
            boolean scaleChild = true;
            // Inside an AutoScaleLayout, children are scaled only while it reports a pending
            // scale; for any other group every child is scaled.
            if(view instanceof AutoScaleLayout) {
               scaleChild = ((AutoScaleLayout)view).isScalePending();
            }

            if(scaleChild) {
               scaleViewTree(group.getChildAt(i), factor);
            }
         }
      }

   }

   /**
    * Copies all bytes until read returns 0 or -1, then closes both streams, so the caller must not
    * use the input afterwards; an existing file is overwritten.
    */
   public static void copyStream(InputStream input, File file) throws IOException {
      FileOutputStream output = null;

      try {
         output = new FileOutputStream(file);
         byte[] buffer = new byte[1024];

         while(true) {
            int read = input.read(buffer);
            if(read <= 0) {
               break;
            }

            output.write(buffer, 0, read);
         }
      } finally {
         // The input is closed even if opening the output fails.
         if(input != null) {
            input.close();
         }

         if(output != null) {
            output.close();
         }

      }
   }

   /**
    * Appends the short class name and identity hash, e.g. "Foo{1a2b3c"; the brace is left open, so
    * whatever the caller appends next ends up inside it.
    */
   public static void appendObjectId(Object object, StringBuilder builder) {
      String name;
      if(object == null) {
         builder.append("null");
      } else {
         String simpleName = object.getClass().getSimpleName();
         // Anonymous classes have an empty simple name, so the name is cut from getName(), e.g.
         // "com.x.Foo$1" becomes "Foo$1".
         if(simpleName != null && simpleName.length() > 0) {
            name = simpleName;
         } else {
            name = object.getClass().getName();
            int lastDot = name.lastIndexOf('.');
            if(lastDot > 0) {
               name = name.substring(lastDot + 1);
            }
         }

         builder.append(name);
         builder.append('{');
         builder.append(Integer.toHexString(System.identityHashCode(object)));
      }
   }

   /**
    * Extracts every entry into targetDir and returns true only after the last entry is read; any
    * IOException, including an entry outside the target, returns false and leaves the files
    * already written.
    */
   public static boolean unzip(String targetDir, String zipPath) {
      boolean success = false;

      try {
         ZipInputStream zipInput = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
         byte[] buffer = new byte[1024];

         while(true) {
            ZipEntry entry = zipInput.getNextEntry();
            if(entry == null) {
               zipInput.close();
               success = true;
               break;
            }

            String entryName = entry.getName();
            // Joined by plain concatenation, so targetDir needs its trailing separator:
            // "/data/out/" plus "a.txt" gives "/data/out/a.txt", while "/data/out" would give
            // "/data/outa.txt".
            String entryPath = targetDir + entryName;
            // Rejects names that resolve elsewhere, e.g. "../x" under "/data/out/" resolves to
            // "/data/x", which fails the prefix check and aborts the extraction.
            if(!isInsideDir(targetDir, entryPath)) {
               throw new IOException("Zip entry outside target directory: " + entryName);
            }

            if(entry.isDirectory()) {
               new File(entryPath).mkdirs();
            } else {
               // No parent folders are created here, so a file entry works only if its folder
               // exists or came as an earlier directory entry.
               FileOutputStream output = new FileOutputStream(entryPath);

               while(true) {
                  int read = zipInput.read(buffer);
                  if(read == -1) {
                     output.close();
                     zipInput.closeEntry();
                     break;
                  }

                  output.write(buffer, 0, read);
               }
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

      return success;
   }

   /**
    * Compares canonical paths, so ".." segments and symlinks are resolved before the prefix test.
    */
   private static boolean isInsideDir(String targetDir, String path) throws IOException {
      String base = new File(targetDir).getCanonicalPath();
      String resolved = new File(path).getCanonicalPath();
      // When targetDir ends with a separator, the target folder itself counts as inside, and a
      // separator is added to base so a sibling like "/data/outer" does not match the prefix
      // "/data/out".
      if(targetDir.isEmpty() || targetDir.endsWith("/") || targetDir.endsWith(File.separator)) {
         if(resolved.equals(base)) {
            return true;
         }

         if(!base.endsWith(File.separator)) {
            base = base + File.separator;
         }
      }

      // Without a trailing separator in targetDir this is a plain string prefix test on the
      // canonical paths.
      return resolved.startsWith(base);
   }

   /**
    * Returns false and logs if any of the three strings is null or empty; a malformed key is not
    * caught here, so IllegalArgumentException from decodePublicKey reaches the caller.
    */
   public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
      boolean verified = false;
      if(!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(base64PublicKey) && !TextUtils.isEmpty(signature)) {
         PublicKey key = decodePublicKey(base64PublicKey);
         verified = verifySignature(key, signedData, signature);
      } else {
         Log.e("IABUtil/Security", "Purchase verification failed: missing data.");
      }

      return verified;
   }

   /**
    * Checks a Base64 SHA1withRSA signature over signedData; every caught exception is logged and
    * yields false, never an exception.
    */
   public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
      boolean verified = false;

      try {
         Signature verifier = Signature.getInstance("SHA1withRSA");
         verifier.initVerify(publicKey);
         // getBytes() uses the platform default charset, so the bytes must match those that were
         // signed.
         byte[] dataBytes = signedData.getBytes();
         verifier.update(dataBytes);
         byte[] signatureBytes = Base64.decode(signature);
         if(!verifier.verify(signatureBytes)) {
            Log.e("IABUtil/Security", "Signature verification failed.");
         } else {
            verified = true;
         }
      } catch (NoSuchAlgorithmException e) {
         Log.e("IABUtil/Security", "NoSuchAlgorithmException.");
      } catch (InvalidKeyException e) {
         Log.e("IABUtil/Security", "Invalid key specification.");
      } catch (SignatureException e) {
         Log.e("IABUtil/Security", "Signature exception.");
      } catch (Base64DecoderException e) {
         Log.e("IABUtil/Security", "Base64 decoding failed.");
      }

      return verified;
   }

   /**
    * The first decode with inJustDecodeBounds only reads the image size into options and returns
    * no bitmap; the second decodes the pixels and returns null if the file cannot be decoded.
    */
   public static Bitmap decodeBitmap(String path) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, options);
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
         // On API 11 and later the bitmap is asked to be mutable so it can be changed after
         // loading.
         options.inMutable = true;
      }

      options.inJustDecodeBounds = false;
      return BitmapFactory.decodeFile(path, options);
   }

   /**
    * Returns false when the file is missing, the expected digest is empty or the digest cannot be
    * computed; a read error inside computeMd5 still throws RuntimeException.
    */
   public static boolean verifyMd5(String expectedDigest, String filePath) {
      boolean matches = false;
      File file = new File(filePath);
      if(file.exists()) {
         if(!TextUtils.isEmpty(expectedDigest)) {
            String calculatedDigest = computeMd5(file);
            if(calculatedDigest == null) {
               Log.e("MD5", "calculatedDigest null");
               matches = false;
            } else {
               Log.v("MD5", "Calculated digest: " + calculatedDigest);
               Log.v("MD5", "Provided digest: " + expectedDigest);
               // Case is ignored because computeMd5 gives lowercase hex while the expected value
               // may be uppercase.
               matches = calculatedDigest.equalsIgnoreCase(expectedDigest);
            }
         } else {
            Log.e("MD5", "MD5 string empty or updateFile null");
            matches = false;
         }
      }

      return matches;
   }

   /**
    * Returns "" for a null, empty or missing path; otherwise each line is followed by "\n", so a
    * file holding "a" and "b" without a final newline gives "a\nb\n".
    */
   public static String readFile(String path) {
      String content = "";
      if(path != null) {
         if(!path.isEmpty()) {
            File file = new File(path);
            if(file.exists()) {
               try {
                  Scanner scanner = new Scanner(file);

                  // hasNext looks for a token, so reading stops once only whitespace remains and
                  // trailing blank lines are not copied.
                  while(scanner.hasNext()) {
                     content = content + scanner.nextLine() + "\n";
                  }

                  scanner.close();
               } catch (FileNotFoundException e) {
                  e.printStackTrace();
               }
            }
         }
      }

      return content;
   }

   // Returns the text between <tag> and </tag>
   private static String extractTag(String text, String tag) {
      String openTag = "<" + tag + ">";
      String closeTag = "</" + tag + ">";
      int openIndex = text.indexOf(openTag);
      // Only the first occurrence of each tag is used; if the closing tag is absent, closeIndex is
      // -1 and substring throws StringIndexOutOfBoundsException.
      int closeIndex = text.indexOf(closeTag);
      int start = openIndex + openTag.length();
      return text.substring(start, closeIndex);
   }

   /**
    * Maps a numeric id to a preset base name; ids 0 to 37 and 155 to 158 and 161 are known,
    * several of the higher ids reuse a lower one's name (155 and 3 both give "ampmetal"), and any
    * other id returns null.
    */
   public static String presetName(int id) {
      String name = null;
      switch(id) {
      case 0:
         name = "ampclean";
         break;
      case 1:
         name = "ampcrunch";
         break;
      case 2:
         name = "amplead";
         break;
      case 3:
         name = "ampmetal";
         break;
      case 4:
         name = "ampbass";
         break;
      case 5:
         name = "ampmetalw";
         break;
      case 6:
         name = "ampslo100";
         break;
      case 7:
         name = "ampampegb15";
         break;
      case 8:
         name = "amporangetverb200";
         break;
      case 9:
         name = "amporangerverb50";
         break;
      case 10:
         name = "amporangetterror";
         break;
      case 11:
         name = "amporangead30";
         break;
      case 12:
         name = "ampfender59bassman";
         break;
      case 13:
         name = "ampfender65twinreverb";
         break;
      case 14:
         name = "ampfendersupersonic";
         break;
      case 15:
         name = "ampfender65deluxereverb";
         break;
      case 16:
         name = "ampslashafd100";
         break;
      case 17:
         name = "ampslashjcmslash";
         break;
      case 18:
         name = "ampjhgold";
         break;
      case 19:
         name = "ampjhdual";
         break;
      case 20:
         name = "stompempty";
         break;
      case 21:
         name = "stompchorus";
         break;
      case 22:
         name = "stompdelay";
         break;
      case 23:
         name = "stompdistortion";
         break;
      case 24:
         name = "stompflanger";
         break;
      case 25:
         name = "stompphaser";
         break;
      case 26:
         name = "stompwah";
         break;
      case 27:
         name = "stompoverdrive";
         break;
      case 28:
         name = "stompfuzz";
         break;
      case 29:
         name = "stompoctave";
         break;
      case 30:
         name = "stompenvelope";
         break;
      case 31:
         name = "stompnoisefilter";
         break;
      case 32:
         name = "stompbigpig";
         break;
      case 33:
         name = "stomplimiter";
         break;
      case 34:
         name = "stompreverb";
         break;
      case 35:
         name = "stomppareq";
         break;
      case 36:
         name = "stompcomp";
         break;
      case 37:
         name = "stompgrapheq";
         break;
      case 155:
         name = "ampmetal";
         break;
      case 156:
         name = "ampcrunch";
         break;
      case 157:
         name = "amplead";
         break;
      case 158:
         name = "ampclean";
         break;
      case 161:
         name = "ampbass";
      }

      return name;
   }

   /**
    * Reads the file with readFile and returns null rather than throwing when the text is not valid
    * JSON, which also covers empty text from a missing file.
    */
   public static JSONObject parseJson(String path) {
      String content = readFile(path);
      JSONObject result = null;

      try {
         result = new JSONObject(content);
      } catch (JSONException e) {
      }

      return result;
   }

   /**
    * Reads the whole file, then turns each line, e.g.
    * "<preset><path>p/x</path><filename>Clean</filename></preset>", into an entry with value
    * "Clean" and label base path plus "p/x"; a missing file leaves the list empty.
    */
   private void loadPresets(String path) {
      try {
         Scanner scanner = new Scanner(new File(path));
         String content = "";

         while(true) {
            if(!scanner.hasNext()) {
               scanner.close();
               String[] lines = content.split("\n");
               int count = lines.length;

               for(int i = 0; i < count; ++i) {
                  String line = lines[i];
                  // Entries are appended in file order, so list indexes match line order, which
                  // setPresetName relies on when it writes the file back.
                  TextPair preset = new TextPair(this);
                  preset.value = extractTag(line, "filename");
                  preset.label = this.storagePaths.getBasePath() + extractTag(line, "path");
                  this.presets.add(preset);
               }
               break;
            }

            content = content + scanner.nextLine().replace("\n", "") + "\n";
         }
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      }

   }

   /**
    * Returns the stored name at index, or "" when the list is empty; with a non-empty list an
    * out-of-range index throws IndexOutOfBoundsException.
    */
   public String getPresetName(int index) {
      String name;
      if(this.presets.size() != 0) {
         name = ((TextPair)this.presets.get(index)).value;
      } else {
         name = "";
      }

      return name;
   }

   /**
    * Rewrites the whole presets file from the in-memory list, one <preset> line per entry. The
    * path written is label without the base path, which loadPresets puts in front again.
    */
   public void setPresetName(int index, String name) {
      ((TextPair)this.presets.get(index)).value = name;
      // Content is built entirely in memory before the file is opened, so a failure while building
      // leaves the old file untouched.
      String content = "";

      for(Iterator iterator = this.presets.iterator(); iterator.hasNext(); ) {
         TextPair preset = (TextPair)iterator.next();
         // Example: base "/sdcard/app/" and label "/sdcard/app/p/x" give "p/x"; every label must
         // start with the base path, as loadPresets guarantees.
         String presetPath = preset.label.substring(this.storagePaths.getBasePath().length());
         content = content + String.format("<preset><path>%s</path><filename>%s</filename></preset>\n", presetPath, preset.value);
      }

      try {
         // PrintWriter on a File truncates it first; if the file cannot be opened the in-memory
         // change is kept but not saved.
         PrintWriter writer = new PrintWriter(new File(this.presetsFile));
         writer.write(content);
         writer.close();
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      }

   }

   /**
    * Gives the same value field as getPresetName, with the same empty-list and index rules.
    */
   public String getPresetFileName(int index) {
      String fileName;
      if(this.presets.size() != 0) {
         fileName = ((TextPair)this.presets.get(index)).value;
      } else {
         fileName = "";
      }

      return fileName;
   }

   /**
    * Tests whether the preset's file, at the absolute path in label, is on disk; an empty list
    * gives false.
    */
   public boolean presetExists(int index) {
      boolean exists;
      if(this.presets.size() != 0) {
         TextPair preset = (TextPair)this.presets.get(index);
         exists = (new File(preset.label)).exists();
      } else {
         exists = false;
      }

      return exists;
   }

   public a(Context context) {
      // Runs before StoragePaths is created, ahead of any path lookup.
      BuildConfiguration.init(context);
      this.storagePaths = new StoragePaths(context, false);
      this.presets = new ArrayList();
      this.presetsFile = this.storagePaths.getBasePath() + "Presets.txt";
      File presetsList = new File(this.presetsFile);
      // on first run, copy the bundled presets out of the assets
      if(!presetsList.exists()) {
         this.copyPresets(context);
      }

      // Runs on every construction, whether or not the assets were just copied, so presets holds
      // the file's current lines.
      this.loadPresets(this.presetsFile);
   }
}
