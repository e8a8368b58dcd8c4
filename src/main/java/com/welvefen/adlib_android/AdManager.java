/*
 * Holds one ad's settings and acts on them. loadAd checks the url and, for type 3, storage, then
 * starts an AdLoadTask holding this manager. The static launchAd either takes url as the target
 * when the retry count is zero, or requests settings for url through NetUtils, saves the ad in
 * CacheManager and reads the target from those settings. It then fills launchIntent by adType and
 * starts it as a new task, except for type 3, which goes to the listener's onRequest.
 * downloadAsset stores a remote file under external storage and records its path in CacheManager.
 */
package com.welvefen.adlib_android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.welvefen.download.DownloadHelper;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Objects;

/**
 * Equality and hashing go by toString, which is the title alone, so managers with the same title
 * are equal; two null titles are equal too, and hashCode is then 0.
 */
final class AdManager {
	/**
	 * Picks the branch in launchAd; type 3 also needs available storage in loadAd and is never
	 * started as an activity.
	 */
	protected int adType;
	protected String adUrl;

	protected String appKey;
	protected String url = null;

	protected String title = null;
	protected int interval = 0;

	private Context context;
	private String trackingUrl = null;
	private String referer = null;
	private String deviceId = null;
	protected String iconUrl = null;
	protected String description = null;
	/**
	 * Zero makes launchAd use url directly; any other value makes it request settings first, and
	 * the count is also sent along as a settings value.
	 */
	protected int retryCount;
	private AdListener listener;
	private String token;

	public AdManager() {
	}

	public AdManager(final Context context) {
		this.context = context;
	}

	public final Context getContext() {
		return context;
	}

	/**
	 * Downloads the resource named by href when dl_adv is true, or by bl_name otherwise, and
	 * returns that same name, which is also the cache key. It returns the name at once when
	 * already cached. It returns null when storage is unavailable, the name is null, empty or not
	 * a URL, the server sends no content length, or the read fails. Synchronized, so concurrent
	 * calls on one manager run one download at a time.
	 */
	protected final synchronized String downloadAsset(final String bl_name,
			final String href, final boolean dl_adv) {
		String sResult = null;

		HttpURLConnection connection = null;

		if (FileUtils.isStorageAvailable()) {
			final CacheManager cacheMgr = CacheManager.getInstance(
					this.context, DownloadHelper.getInstance());

			if (dl_adv) {

				// A cache hit skips the network entirely.
				if (cacheMgr.isCached(href)) {
					return href;
				}

				if (href != null && href.length() != 0) {
					URL url;

					try {
						url = new URL(href);
					} catch (final MalformedURLException e) {
						e.printStackTrace();
						return sResult;
					}

					InputStream localInputStream = null;
					try {
						connection = (HttpURLConnection) url.openConnection();
						// Twenty-second connect and read timeouts bound how long a stalled server
						// can hold the method's lock at each step.
						connection.setConnectTimeout(20 * 1000);
						connection.setReadTimeout(20 * 1000);
						connection.setUseCaches(true);
						connection.setDoInput(true);
						connection.setRequestProperty(STRINGS[41],
								NetUtils.getHeaderValue());
						localInputStream = connection.getInputStream();

						// getContentLength returns -1 when the length is unknown; then nothing is
						// read, written or cached, and the result stays null.
						final int length = connection.getContentLength();

						if (length >= 0) {
							final byte[] bytes = new byte[length];
							int cur_read = 0;
							int offset = 0;
							final byte[] temp = new byte[512];

							// Reads in 512-byte chunks, each capped by what remains, so it never
							// writes past bytes; for example, length 1300 reads 512, 512, then at
							// most 276.
							while (offset < length
									&& ((cur_read = localInputStream.read(temp, 0,
											Math.min(temp.length, length - offset))) > 0)) {
								System.arraycopy(temp, 0, bytes, offset,
										cur_read);
								offset += cur_read;
							}
							// A stream that ends early leaves offset short; throwing EOFException
							// sends it to the IOException handler, so no partial file is written
							// or cached.
							if (offset < length) {
								throw new EOFException();
							}
							final int i = href.lastIndexOf("");
							final String ext = href.substring(i);

							final String path = Environment
									.getExternalStorageDirectory()
									+ STRINGS[38]
									+ STRINGS[39] + "" + FileUtils.toFileName(href) + ext;
							FileUtils.writeFile(bytes, path);
							// The cache entry is added only after writeFile returns without
							// throwing, and sResult is set only after that.
							cacheMgr.putCachedPath(href, path);

							sResult = href;

						}

					} catch (final IOException exception) {
						// Any I/O failure leaves sResult null, so the caller sees a failed
						// download.
						Logger.info(STRINGS[40] + bl_name);

					} catch (final Error error) {
						// An error ends the download without a result.
					} finally {

						// Runs on success and failure alike, so the stream is closed and the
						// connection released once the connection attempt has begun.
						try {
							if (localInputStream != null) {
								localInputStream.close();
							}
						} catch (final IOException e) {
							e.printStackTrace();
						} catch (final NullPointerException e) {
							throw e;
						}
						if (connection != null) {
							connection.disconnect();
						}

					}
				}
			} else {

				// Same steps as the href branch, but bl_name is both the URL fetched and the cache
				// key.
				if (cacheMgr.isCached(bl_name)) {
					return bl_name;
				}

				if (bl_name != null && bl_name.length() != 0) {
					URL url;

					try {
						url = new URL(bl_name);
					} catch (final MalformedURLException e) {
						e.printStackTrace();
						return sResult;
					}


					InputStream inputStream = null;
					try {
						connection = (HttpURLConnection) url.openConnection();
						connection.setConnectTimeout(20 * 1000);
						connection.setReadTimeout(20 * 1000);
						connection.setUseCaches(true);
						connection.setDoInput(true);
						connection.setRequestProperty(STRINGS[41],
								NetUtils.getHeaderValue());
						inputStream = connection.getInputStream();

						final int length = connection.getContentLength();

						if (length >= 0) {
							final byte[] bytes = new byte[length];
							int cur_read = 0;
							int offset = 0;
							final byte[] temp = new byte[512];

							while (offset < length
									&& ((cur_read = inputStream.read(temp, 0,
											Math.min(temp.length, length - offset))) > 0)) {
								System.arraycopy(temp, 0, bytes, offset,
										cur_read);
								offset += cur_read;
							}
							if (offset < length) {
								throw new EOFException();
							}
							final int i = bl_name.lastIndexOf("");
							final String ext = bl_name.substring(i);

							final String path = Environment
									.getExternalStorageDirectory()
									+ STRINGS[38]
									+ STRINGS[39] + "" + FileUtils.toFileName(bl_name) + ext;
							FileUtils.writeFile(bytes, path);
							cacheMgr.putCachedPath(bl_name, path);

							sResult = bl_name;

						}

					} catch (final IOException exception) {
						Logger.info(STRINGS[40] + bl_name);

					} catch (final Error error) {
						// An error ends the download without a result.
					} finally {

						try {
							if (inputStream != null) {
								inputStream.close();
							}
						} catch (final IOException e) {
							e.printStackTrace();
						} catch (final NullPointerException e) {
							throw e;
						}
						if (connection != null) {
							connection.disconnect();
						}

					}
				}
			}
		}
		return sResult;
	}

	public final void setRetryCount(final int retryCount) {
		this.retryCount = retryCount;
	}

	public final void setContext(Context context) {
		this.context = context;
	}

	public final void setListener(AdListener listener) {
		this.listener = listener;
	}

	public final void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public final int getRetryCount() {
		return retryCount;
	}

	public final void setAdType(final int adType) {
		this.adType = adType;
	}

	/**
	 * Returns without doing anything when url is null or empty. For type 3 with no storage it
	 * shows a short toast from STRINGS[37] and stops; every other type goes straight to starting
	 * the task.
	 */
	public final void loadAd(final long retryHandleCode) {
		if (this.url == null || "".equals(this.url))
			return;
		switch (this.adType) {
		case 3:
			if (!FileUtils.isStorageAvailable()) {
				Toast.makeText(this.context,
						STRINGS[37],
						Toast.LENGTH_SHORT).show();
				return;
			}
			break;
		}
		final AdLoadTask adLoadTask = new AdLoadTask(this);
		adLoadTask.start();

	}

	public final void setAppKey(final String appKey) {
		this.appKey = appKey;

	}

	public final String getDeviceId() {

		return this.deviceId;
	}

	public final void setInterval(final int interval) {
		this.interval = interval;

	}

	public final void setTrackingUrl(final String trackingUrl) {
		this.trackingUrl = trackingUrl;

	}

	public final String getAppKey() {
		return this.appKey;
	}

	public final void setAdUrl(final String adUrl) {
		this.adUrl = adUrl;
	}

	public final String getAdUrl() {
		return this.adUrl;
	}

	public final void setReferer(final String referer) {
		this.referer = referer;
	}

	public final String getTrackingUrl() {
		return this.trackingUrl;
	}

	protected final void setTitle(final String title) {
		this.title = title;
	}

	public final String getReferer() {
		return this.referer;
	}

	protected final void setToken(final String token) {
		this.token = token;
	}

	protected final String getToken() {
		return this.token;
	}

	public final void setDescription(final String description) {
		this.description = description;
	}

	@Override
	public final int hashCode() {
		return Objects.hashCode(toString());
	}


	public final String getTitle() {
		return this.title;
	}

	public final void setUrl(final String url) {
		this.url = url;
	}

	public final String getIconUrl() {
		return this.iconUrl;
	}

	public final void setIconUrl(final String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public final String getDescription() {
		return this.description;
	}

	public final String getUrl() {
		return this.url;
	}

	public final int getAdType() {
		return this.adType;
	}

	public final int getInterval() {
		return this.interval;
	}

	public final long getCurrentTime() {
		return System.currentTimeMillis();
	}

	public final void refresh() {
		this.loadAd(-1L);
	}

	public final AdListener getListener() {
		return this.listener;
	}

	@Override
	public final String toString() {
		return this.getTitle();
	}

	@Override
	public final boolean equals(final Object o) {
		return (o instanceof AdManager) && Objects.equals(this.toString(), o.toString());
	}
	Intent launchIntent;


	// Turns a string into the char array that decode() works on.
	private static char[] toChars(final String s) {
		final char[] temp = s.toCharArray();
		if (temp.length == 1) {
			// Single-character input gets an extra XOR with 5 before decode runs.
			temp[0] ^= 5;
		}
		return temp;
	}

	// XOR-decodes an obfuscated string.
	private static String decode(final char[] s) {
		final int len = s.length;
		for (int o = 0; len > o; o++) {
			// The key is chosen by index modulo 5, so the same five-key pattern repeats along the
			// string; for example, index 7 gives 7 % 5 = 2 and uses the third key.
			s[o] ^= (char) (o % 5 != 0 ? o % 5 != 1 ? o % 5 != 2 ? o % 5 != 3 ? 5
			: '\\' : '$'
					: 3 : 48);
		}
		// intern makes equal results share one String instance.
		return new String(s).intern();
	}

	/**
	 * Built once, when the class initializes; it has 42 entries, so every index used here must
	 * stay below 42.
	 */
	private static final String[] STRINGS = new String[] {
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")) };

	/**
	 * Resolves the ad's target and acts on it. With retry count zero the target is url and
	 * settings stay empty; otherwise settings are requested, cached and read for the target. A
	 * non-empty target drives the adType switch. Every return calls onFinish when a listener is
	 * set.
	 */
	static void launchAd(final AdManager adManager) {
		// With this set, the status is always logged, an extra empty saveAd follows, and failed
		// switch branches fall through.
		final boolean flag = Flags.enabled;
		final int adtype = adManager.adType;
		String href = null;
		int condition = 0;

		// Starts empty, so the switch branches can read and change it even when no settings were
		// requested.
		SettingsStore settings = new SettingsStore();
		if (adManager.getRetryCount() == 0)
			href = adManager.url;
		else {

			if (adManager.listener != null) {
				adManager.listener.onStart();
			}
			settings = NetUtils.requestSettings(adManager.context,
					adManager.url);

			// A null response reports onFinish then onFailed and stops without launching anything.
			if (settings == null) {
				if (adManager.listener != null) {
					adManager.listener.onFinish();
				}
				if (adManager.listener != null) {
					adManager.listener.onFailed();
				}
				Logger.debug(STRINGS[4]);
				return;
			}

			// A status of 0 logs the url; a non-zero status or the flag logs the whole settings.
			condition = settings.getStatus();
			if (condition == 0) {
				Logger.debug(STRINGS[9] + adManager.url);
			}
			if (condition != 0 || flag) {
				Logger.debug(STRINGS[36]
						+ settings.toString());
			}

			// The presence of the STRINGS[31] key ends the launch after onFinish, with no intent
			// built.
			if (settings.has(STRINGS[31])) {
				if (adManager.listener != null) {
					adManager.listener.onFinish();
				}
				return;
			}

			if (settings != null) {
				try {

					final CacheManager cacheMgr = CacheManager
							.getInstance(adManager.context, DownloadHelper.getInstance());

					// Saves the ad with the STRINGS[5] value when present, otherwise with an empty
					// string.
					if (settings.has(STRINGS[5])) {


						cacheMgr.saveAd(adManager,
								settings.get(STRINGS[5]));
						if (flag)
							cacheMgr.saveAd(adManager,
								"");
					} else {
						cacheMgr.saveAd(adManager, "");
					}

					// The target is read from STRINGS[28] and URL-decoded with the charset named
					// by STRINGS[10]; if that charset is unsupported, the value stays as read.
					href = settings
							.get(STRINGS[28]);
					try {
						href = URLDecoder.decode(href, STRINGS[10]);
					} catch (final UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					// Copies the tracking url, retry count, ad url, app key and device id into
					// settings, so they travel with them to the activity or the listener.
					settings.put(STRINGS[29],
							adManager.getTrackingUrl());
					settings.put(STRINGS[16], Integer
							.valueOf(adManager.getRetryCount())
							.toString());
					settings.put(STRINGS[19],
							adManager.getAdUrl());
					settings
					.put(STRINGS[18], adManager.getAppKey());
					settings.put(STRINGS[3],
							adManager.getDeviceId());


				} catch (final AdException e) {
					e.printStackTrace();
				}
			}

		}

		// A null or empty target skips the whole launch step.
		if (href != null && !"".equals(href)) {
			adManager.launchIntent = new Intent();
			// With the flag set, a branch that fails falls through to the next one.
			switch (adtype) {
			// Opens AdActivity with url as its data, and the decoded target and the settings text
			// as extras; the target key is removed first, so the settings text no longer holds it.
			case 1:
			case 2:
				try {
					settings.remove(STRINGS[28]);
					adManager.launchIntent = new Intent(adManager.context,
							AdActivity.class);
					adManager.launchIntent.setData(Uri
							.parse(adManager.url));
					adManager.launchIntent.putExtra(STRINGS[13], href);
					adManager.launchIntent.putExtra(STRINGS[1], true);
					adManager.launchIntent.putExtra(STRINGS[6],
							settings.toString());
					Logger.debug(STRINGS[15] + settings.toString());
					break;
				} catch (final NullPointerException e) {
					Logger.warn(STRINGS[34]);
					if (!flag) {
						break;
					}
				}
			// Type 3 starts nothing itself. It gathers an order value, two parameter strings built
			// from settings and a request string, and hands them with the target to the listener's
			// onRequest.
			case 3:
				try {

					String order = "";
					if (settings.has(STRINGS[11]))
					{
						order = settings.get(STRINGS[11]);
						try {
							order = URLDecoder.decode(order, STRINGS[10]);
						} catch (final UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					// A missing or blank order falls back to STRINGS[8]; for example, "  " trims
					// to length 0 and is replaced.
					if (order != null) {
						if (order.trim().length() == 0) {
							order = STRINGS[8];
						}
					} else {
						order = STRINGS[8];
					}
					settings.put(STRINGS[16], Integer
							.valueOf(adManager.getRetryCount())
							.toString());

					// Both keys are removed, so the parameter strings below are built without the
					// target and the order.
					settings.remove(STRINGS[28]);
					settings.remove(STRINGS[11]);

					Logger.debug(STRINGS[22]
							+ System.currentTimeMillis() / 1000);

					String data = NetUtils.buildParams(adManager.context,
							2, settings, false,
							false);
					String orderId = NetUtils.buildParams(adManager.context,
							3, settings, false,
							false);
					String channel = NetUtils.buildRequest(
							adManager.context,
							0,
							new HashMap(), false,
							0, false);


					if (adManager.listener != null) {
						adManager.listener.onRequest(
								adManager.context, href,
								Long.valueOf(
										adManager.getRetryCount()).toString(),
										order, settings.toString(), data, orderId, channel);
					}
					break;

				} catch (final AdException e) {
					e.printStackTrace();
					if (!flag) {
						break;
					}
				}
			// These types view the trimmed target as a URI under action STRINGS[7].
			case 4:
			case 5:
			case 6:
			case 7:
			case 10:
			case 11:
				try {
					final String trimmed = href.trim();

					adManager.launchIntent
					.setAction(STRINGS[7]);
					adManager.launchIntent.setData(Uri
							.parse(trimmed));
					break;
				} catch (final NullPointerException e) {
					e.printStackTrace();
					if (!flag) {
						break;
					}
				}
			// Prefixes STRINGS[26] to the target, parses the result as the data and uses action
			// STRINGS[24].
			case 8:
				try {
					href = STRINGS[26] + href;

					adManager.launchIntent
					.setAction(STRINGS[24]);
					adManager.launchIntent.setData(Uri
							.parse(href));
					break;
				} catch (final Exception e) {
					e.printStackTrace();
					if (!flag) {
						break;
					}
				}
			case 9:
				String clazz = null;
				String action = null;
				if (href.contains("")) {
					final int index = href.indexOf("");
					clazz = href.substring(0, index);
					action = href.substring(index + 1);
				} else {
					clazz = href;
					action = STRINGS[32];
				}
				try {
					adManager.launchIntent
					.setAction(STRINGS[7]);
					// The data URI is built from STRINGS[33], the class and action parts and
					// STRINGS[27], under action STRINGS[7].
					adManager.launchIntent.setData(Uri
							.parse(STRINGS[33]
									+ clazz + "" + action + STRINGS[27]));
					break;
				} catch (final Exception e) {
					e.printStackTrace();
					if (!flag) {
						break;
					}
				}
			// Uses action STRINGS[25], with data from STRINGS[12] plus the package part and the
			// class part as extra STRINGS[35].
			case 12:
				String pkg = null;

				String cls_name = null;

				if (href.contains("")) {
					final int i = href.indexOf("");
					pkg = href.substring(0, i);
					cls_name = href.substring(i + 1);
				}

				try {

					Logger.debug(STRINGS[30]
							+ pkg + STRINGS[17]
									+ cls_name);

					adManager.launchIntent
					.setAction(STRINGS[25]);
					adManager.launchIntent
					.setData(Uri.parse(STRINGS[12]
							+ pkg));
					adManager.launchIntent.putExtra(STRINGS[35],
							cls_name);
					break;

				} catch (final Exception e) {
					e.printStackTrace();
					if (!flag) {
						break;
					}
				}
			// Sets action STRINGS[23] and type STRINGS[14], and splits the target into three parts
			// used as the recipient, subject and message. Its own break makes this the last branch
			// any fall-through can reach.
			case 13:
				try {
					adManager.launchIntent
					.setAction(STRINGS[23]);

					String android_phone = null;
					String android_msg = null;
					String android_subj = null;
					if (href.contains(""))
					{
						final String[] HrefArr = new String[3];
						int indexOf = href.indexOf("");
						HrefArr[0] = href.substring(0,
								indexOf);
						final String rest = href
								.substring(indexOf + 1);

						indexOf = rest
								.indexOf("");
						HrefArr[1] = rest.substring(0,
								indexOf);
						HrefArr[2] = rest.substring(
								indexOf + 1);

						android_phone = HrefArr[0];
						android_subj = HrefArr[1];
						android_msg = HrefArr[2];

					}

					adManager.launchIntent.setData(Uri
							.parse(android_phone));

					final String[] recipients = { android_phone };

					adManager.launchIntent.putExtra(
							STRINGS[21], recipients);
					adManager.launchIntent.putExtra(
							STRINGS[0],
							android_msg);
					adManager.launchIntent.putExtra(
							STRINGS[20],
							android_subj);
					adManager.launchIntent.setType(STRINGS[14]);

				} catch (final Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}

			// Type 3 went to the listener, so only other types start launchIntent;
			// FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity.
			if (adtype != 3) {
				adManager.launchIntent
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// A failed start, such as no matching activity, is logged with the target and
				// still lets onFinish run below.
				try {
					adManager.context
					.startActivity(adManager.launchIntent);
				} catch (final Exception e) {
					e.printStackTrace();

					Logger
					.error(STRINGS[2] + href);
				}
			}
		}
		if (adManager.listener != null) {
			adManager.listener.onFinish();
		}

	}



}
