/*
 * Grab bag of Android helpers that the activities call on fresh instances: toasts and dialogs, a
 * shared preferences store, view snapshots saved to files, writes to storage, URL and MD5 string
 * helpers, network and package queries, and the choice of a local IPv4 address. Many methods catch
 * their own exceptions and return false, an empty string, zero or a default instead of throwing.
 */
package com.welredex.ip.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.welredex.ip.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

public class Utils {

	public void log(String s) {
		log("%%", s);
	}

	public void log(String tag, String msg) {
	}

	public void toastLong(Context c, String m) {
		Toast.makeText(c, m, Toast.LENGTH_LONG).show();
	}

	public void toastShort(Context c, String m) {
		Toast.makeText(c, m, Toast.LENGTH_SHORT).show();
	}

	public void alertDialog(Context c, int icon, String title, String message) {
		// Any exception from building or showing the dialog is printed and swallowed, and OK only
		// dismisses this non-cancelable dialog.
		try {
			new AlertDialog.Builder(c).setIcon(icon).setTitle(title).setMessage(message).setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void alertDialog(Context c, String title, String message) {
		try {
			new AlertDialog.Builder(c).setTitle(title).setMessage(message).setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows an indeterminate spinner at once, and the caller must dismiss the returned dialog.
	 */
	public ProgressDialog loadingDialog(Context c, String title, String message) {
		ProgressDialog pd = new ProgressDialog(c);
		pd.setIndeterminate(true);
		pd.setTitle(title);
		pd.setMessage(message);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.show();
		return pd;
	}

	/**
	 * button_flag decides whether the back key or a tap outside can cancel; the negative button
	 * only dismisses, and yes handles the positive choice.
	 */
	public AlertDialog confirmDialog(Context context, DialogInterface.OnClickListener yes, boolean button_flag,
			String title, String message, String yes_l, String no_l) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setPositiveButton(yes_l, yes);
		alertDialog.setNegativeButton(no_l, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.setCancelable(button_flag);
		AlertDialog ad = alertDialog.create();
		ad.show();
		return ad;
	}

	/**
	 * Static cache, so the first Context passed fixes the preferences file for the whole process.
	 */
	public static SharedPreferences _sp;

	public SharedPreferences getSp(Context c) {
		if (_sp == null) {
			_sp = c.getSharedPreferences(c.getString(R.string.app_pref_key), Context.MODE_PRIVATE);
		}
		return _sp;
	}

	public void setPrefStr(Context c, String k, String s) {
		SharedPreferences.Editor e = getSp(c).edit();
		e.putString(k, s);
		// commit writes synchronously and blocks until the value is stored.
		e.commit();
	}

	public String getPrefStr(Context c, String k) {
		return getPrefStr(c, k, "");
	}

	public String getPrefStr(Context c, String k, String default_s) {
		SharedPreferences sp = getSp(c);
		return sp.getString(k, default_s);
	}

	public boolean removePref(Context c, String k) {
		SharedPreferences.Editor e = getSp(c).edit();
		e.remove(k);
		// Returns whether the removal was written.
		return e.commit();
	}

	/**
	 * The stored value is Base64, and default_s is decoded too, so a default must itself be Base64
	 * text.
	 */
	public String getPrefPassword(Context c, String default_s) {
		SharedPreferences sp = getSp(c);
		String pw = sp.getString("password", default_s);
		return new String(Base64.decode(pw, Base64.DEFAULT));
	}

	public void setPrefPassword(Context c, String pw) {
		// getBytes uses the platform default charset before encoding.
		pw = Base64.encodeToString(pw.getBytes(), Base64.DEFAULT);
		SharedPreferences.Editor e = getSp(c).edit();
		e.putString("password", pw);
		e.commit();
	}

	/**
	 * True only when every char parses on its own as a digit: "0123" gives true, while "-1",
	 * "1.5", null and empty give false.
	 */
	public boolean isNum(String s) {
		if (isBlank(s)) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			try {
				Integer.parseInt(s.charAt(i) + "");
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Only null and "" count as blank, so whitespace such as " " does not.
	 */
	public boolean isBlank(String s) {
		if (s == null)
			return true;
		if ("".equals(s))
			return true;
		return false;
	}

	public boolean screenShot(Context c, ImageView iv, String filename) {

		try {
			// Written to the app's private files directory, replacing any file of the same name.
			FileOutputStream fos = c.openFileOutput(filename, Context.MODE_PRIVATE);
			// Turning the drawing cache off and on again drops any old snapshot, so
			// getDrawingCache renders the current image.
			iv.setDrawingCacheEnabled(false);
			iv.setDrawingCacheEnabled(true);
			Bitmap bmp = Bitmap.createBitmap(iv.getDrawingCache());
			// PNG is lossless, so the quality value 100 has no effect here.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean screenShotSd(Context c, ImageView iv, String filename) {

		// Saves to the external storage root as JPEG at quality 100, then inserts a MediaStore row
		// that points at the file so gallery apps list it.
		String fpath = Environment.getExternalStorageDirectory().toString();
		Uri u = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		try {
			File file = new File(fpath, filename);
			FileOutputStream fos = new FileOutputStream(file);
			iv.setDrawingCacheEnabled(false);
			iv.setDrawingCacheEnabled(true);
			Bitmap bmp = Bitmap.createBitmap(iv.getDrawingCache());
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			ContentResolver resolver = c.getContentResolver();
			long t = System.currentTimeMillis();
			ContentValues values = new ContentValues(5);
			values.put(MediaStore.Images.ImageColumns.TITLE, "name");
			values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename);
			values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, t);
			values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
			values.put(MediaStore.Images.ImageColumns.DATA, fpath + "/" + filename);
			resolver.insert(u, values);
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/*
	 * ディレクトリ作成 path 例：／hogege
	 */
	public boolean createSdDir(String path) {
		// path is appended as it is, so it must begin with a separator; mkdirs returns false if
		// the directory already exists or cannot be made.
		String dpath = Environment.getExternalStorageDirectory().toString();
		log(dpath + path);
		File dir = new File(dpath + path);
		return dir.mkdirs();
	}

	/* sdにテキストデータ書き込み */
	public boolean createSdFile(String path, String str) {
		// Same path rule as createSdDir; an existing file is overwritten, and the parent directory
		// must already exist.
		String fpath = Environment.getExternalStorageDirectory().toString() + path;
		try {
			log(fpath);
			FileWriter fw = new FileWriter(fpath);
			fw.write(str);
			fw.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	public Bitmap getSignBitmap(ImageView iv) {
		// Same cache reset as in screenShot, but it returns the bitmap instead of saving it.
		iv.setDrawingCacheEnabled(false);
		iv.setDrawingCacheEnabled(true);
		Bitmap bmp = Bitmap.createBitmap(iv.getDrawingCache());
		return bmp;
	}

	// uri -> http://hoge.com/hoge/bar
	// return http://hoge.com
	public String getHostUrl(String uri) {
		try {
			URL u = new URL(uri);
			// Keeps only the scheme, "://" and the host name, so any port, path and query are
			// dropped; malformed input gives an empty string.
			return u.getProtocol() + "://" + u.getHost();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return "";
		}
	}

	// 文字列からMD5を取得
	public String str2MD5(String str) {
		// null maps to an empty string instead of a digest.
		if (str == null) {
			return "";
		}
		MessageDigest md = null;
		byte[] digest = null;
		try {
			md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input is hashed in that
			// encoding.
			md.update(str.getBytes());
			digest = md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return hashByte2MD5(digest);
	}

	// バイト配列からMD5文字列を取得
	public String hashByte2MD5(byte[] in) {
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < in.length; i++) {
			// Masking with 0xff turns a signed byte such as -1 into 255, and bytes below 0x10 get
			// a leading zero so each byte yields two hex digits: 0x0a becomes 0a and 0xff stays
			// ff, so a 16-byte MD5 digest gives 32 lowercase characters.
			if ((in[i] & 0xff) < 0x10) {
				hexString.append("0" + Integer.toHexString((in[i] & 0xFF)));
			} else {
				hexString.append(Integer.toHexString(0xFF & in[i]));
			}
		}
		return hexString.toString();
	}

	// ネットワーク接続確認
	public boolean netWorkConnected(Context c) {
		ConnectivityManager con = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network this is null, which counts as offline.
		NetworkInfo info = con.getActiveNetworkInfo();
		if (info != null)
			return info.isConnected();
		else
			return false;
	}

	// バージョン取得
	public int getVersionCode(Context c) {
		// Stays 0 if the package lookup throws.
		int version_code = 0;
		PackageManager pm = c.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(c.getPackageName(), 0);
			version_code = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version_code;
	}

	// バージョンネーム取得
	public String getVersionName(Context c) {
		// Stays empty if the package lookup throws.
		String version_name = "";
		PackageManager pm = c.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(c.getPackageName(), 0);
			version_name = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version_name;
	}

	// UA取得
	public String getDefaultUA() {
		// Platform build fields joined by single spaces after Android, with DISPLAY wrapped in
		// parentheses at the end.
		String ua = "Android";
		try {
			ua += " " + android.os.Build.VERSION.RELEASE;
			ua += " " + android.os.Build.VERSION.SDK_INT;
			ua += " " + android.os.Build.VERSION.INCREMENTAL;
			ua += " " + android.os.Build.BRAND;
			ua += " " + android.os.Build.DEVICE;
			ua += " " + android.os.Build.MODEL;
			ua += " " + android.os.Build.PRODUCT;
			ua += " " + "(" + android.os.Build.DISPLAY + ")";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ua;
	}

	public void hideKeyboardInit(Activity a) {
		a.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * v only supplies the window token, so any view attached to that window works.
	 */
	public void hideKeyboard(Activity a, View v) {
		((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public void fixBtnView(Button btn) {
		// Fixed 15dp text on a single line, with the marquee ellipsis for overflowing labels.
		btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		btn.setLines(1);
		btn.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	}

	// ファイル読み込み
	public String fileRead(String f) {
		StringBuffer s = new StringBuffer("");
		try {
			File file = new File(f);
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;
			// readLine strips line breaks, so lines are joined with nothing between them: a and b
			// on two lines give ab. On an error the text read so far is returned.
			while ((line = br.readLine()) != null) {
				s.append(line);
			}
			br.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return s.toString();
	}

	public String getIpAddressV4() {
		Enumeration<NetworkInterface> interfaces;
		try {
			interfaces = NetworkInterface.getNetworkInterfaces();
		} catch (SocketException e) {
			e.printStackTrace();
			return "127.0.0.1";
		}
		// Falls back to loopback when no other IPv4 address is found.
		String return_host = "127.0.0.1";
		while (interfaces.hasMoreElements()) {
			NetworkInterface netInterface = interfaces.nextElement();
			for (Enumeration<InetAddress> addrs = netInterface.getInetAddresses(); addrs.hasMoreElements();) {
				String host = addrs.nextElement().getHostAddress();
				try {
					// getByName on a literal address only parses the text, turning it back into an
					// InetAddress so its family can be tested.
					InetAddress inetAddress = InetAddress.getByName(host);
					if (inetAddress != null && (inetAddress instanceof Inet4Address)) {
						// Loopback and the unspecified address are skipped, and IPv6 addresses
						// never pass the instanceof test.
						if ("127.0.0.1".equals(host) || "0.0.0.0".equals(host))
							continue;
						// Each usable address overwrites the candidate, so with no prefix match
						// the last one seen is returned.
						return_host = host;
						// The first address that starts with 192.168., 172.16. or 10. is returned
						// at once, which ends both loops.
						if (return_host.startsWith("192.168."))
							return return_host;
						if (return_host.startsWith("172.16."))
							return return_host;
						if (return_host.startsWith("10."))
							return return_host;
					}
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}

			}
		}
		return return_host;
	}

}// class
