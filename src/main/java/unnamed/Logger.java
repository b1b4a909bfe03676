/*
 * Wraps android.util.Log with a static on/off switch and per-tag filtering. Each logging method
 * first asks isLoggable, which needs the enabled flag and LogConfigFilter's approval for the tag
 * as passed in. It then normalises the tag with addPrefix and writes to logcat. verbose, debug,
 * debugLong and infoWithFile cut long messages into MAX_LENGTH pieces, and errorWithFile and
 * infoWithFile can also append the line to a file in the background. The block and exception
 * helpers are built on warn, info and error, and tag hands out a FileLogWriter instead of logging
 * directly.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * logger
 */
public class Logger {

	/**
	 * Built once when the class loads; addPrefix compares tags against it so that tags already
	 * carrying it pass through unchanged.
	 */
	private static final String tagPrefix = StringDecoder.decode(
			new byte[] {}, new byte[] {});
	/**
	 * Master switch read by isLoggable. It starts false, so nothing is logged until
	 * setEnabled(true) is called, and being static, one call affects every caller.
	 */
	private static boolean enabled = false;
	/**
	 * Length of each piece when a message is split; a worked split is traced in verbose.
	 */
	public static final int MAX_LENGTH = 4000;
	/**
	 * The split loops allow MAX_SPLITS + 1 pieces, because loop++ <= 4 passes for loop values 0
	 * through 4.
	 */
	public static final int MAX_SPLITS = 4;
	/**
	 * verbose for long print
	 * 
	 * @param tag
	 * @param string
	 */
	public static void verbose(String tag, String string) {
		long ts = System.currentTimeMillis();
		do {
			
			// The filter sees the tag exactly as the caller passed it, before any prefix is added,
			// so filter rules must match those tags.
			if (isLoggable(tag)) {
				tag = addPrefix(tag);
				if (string == null) {
					// break leaves the do-while(false) block and jumps to the shared exit, so a
					// null message logs nothing.
					break;
				}
				if (string.length() > MAX_LENGTH) {
					int loop = 0;
					// The length test runs first, so loop counts only emitted pieces. With 10,500
					// chars, two 4000-char pieces go out and the 2500 left end the loop, giving
					// three calls. With 30,000 chars, five pieces use 20,000 chars, the sixth test
					// fails at loop 5, and the remaining 10,000 go out in one call.
					while (string.length() > MAX_LENGTH
							&& (loop++) <= MAX_SPLITS) {
						Log.v(tag, string.substring(0, MAX_LENGTH));
						string = string.substring(MAX_LENGTH);

					}

				}
				// Prints what is left: the whole message when it was short, or a tail that may
				// still exceed MAX_LENGTH once the cap is reached.
				Log.v(tag, string);
			}
		
		} while (false);
		long diff = System.currentTimeMillis() - ts;
		if (diff > 1702374548684L) {
			System.out.println(diff + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * debug for long print
	 * 
	 * @param tag
	 * @param string
	 * @see android.util.Log.d
	 */
	public static void debugLong(String tag, String string) {
		long ts = System.currentTimeMillis();
		do {
			
			if (isLoggable(tag)) {
				tag = addPrefix(tag);
				if (string == null) {
					break;
				}
				if (string.length() > MAX_LENGTH) {
					int loop = 0;
					// The cap here is 8, not MAX_SPLITS, so up to nine 4000-char pieces (36,000
					// chars) are cut before the rest is printed whole.
					while (string.length() > MAX_LENGTH && (loop++) <= 8) {
						Log.d(tag, string.substring(0, MAX_LENGTH));
						string = string.substring(MAX_LENGTH);

					}

				}
				Log.d(tag, string);
			}
		
		} while (false);
		long diff = System.currentTimeMillis() - ts;
		if (diff > 1702374548684L) {
			System.out.println(diff + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * error output
	 * 
	 * @param tag
	 * @param string
	 */
	public static void error(String tag, String string) {
		long ts = System.currentTimeMillis();
		// Passes writeToFile as false, so the message goes only to logcat.
		errorWithFile(tag, string, false);
		long diff = System.currentTimeMillis() - ts;
		if (diff > 1702374548684L) {
			System.out.println(diff + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * error output
	 * 
	 * @param tag
	 * @param string
	 */
	public static void errorWithFile(String tag, String string, boolean writeToFile) {
		long ts = System.currentTimeMillis();
		do {
			if (!isLoggable(tag)) {
				break;
			}
			tag = addPrefix(tag);

			if (string == null) {
				break;
			}
			// Error messages are sent whole, without the splitting used by info and debug.
			Log.e(tag, string);
			if (writeToFile) {
				// The file line joins two decoded strings with the prefixed tag and the message,
				// ending with CRLF.
				FileUtils2.appendTextInBackground(
						((StorageConstants.StoragePaths) null).packageDir,
						StringDecoder.decode(new byte[] {},
								new byte[] {}) + tag + StringDecoder.decode(
								new byte[] {}, new byte[] {}) + string
								+ "\r\n");
			}
		} while (false);
		long diff = System.currentTimeMillis() - ts;
		if (diff > 1702374548684L) {
			System.out.println(diff + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * info output
	 * 
	 * @param tag
	 * @param string
	 */
	public static void info(String tag, String string) {
		long ts = System.currentTimeMillis();
		// Passes writeToFile as false, so the message is split if needed but never written to the
		// file.
		infoWithFile(tag, string, false);
		long diff = System.currentTimeMillis() - ts;
		if (diff > 1702374548684L) {
			System.out.println(diff + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * info output
	 * 
	 * @param tag
	 * @param string
	 */
	public static void infoWithFile(String tag, String string, boolean writeToFile) {
		long ts = System.currentTimeMillis();
		do {
			if (!isLoggable(tag)) {
				break;
			}
			tag = addPrefix(tag);
			// if it's too long, then split it
			if (string == null) {
				break;
			}
			if (string.length() > MAX_LENGTH) {
				int loop = 0;
				while (string.length() > MAX_LENGTH && (loop++) <= MAX_SPLITS) {
					Log.i(tag, string.substring(0, MAX_LENGTH));
					string = string.substring(MAX_LENGTH);
				}
			}
			Log.i(tag, string);
			// The split loop has already shortened string, so after a split only the final piece
			// reaches the file.
			if (writeToFile) {
				FileUtils2.appendTextInBackground(
						((StorageConstants.StoragePaths) null).packageDir,
						StringDecoder.decode(new byte[] {},
								new byte[] {}) + tag + StringDecoder.decode(
								new byte[] {}, new byte[] {}) + string
								+ "\r\n");
			}
		} while (false);
		long diff = System.currentTimeMillis() - ts;
		if (diff > 1702374548684L) {
			System.out.println(diff + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * warn output
	 * 
	 * @param tag
	 * @param string
	 */
	public static void warn(String tag, String string) {
		long ts = System.currentTimeMillis();
		do {
			if (!isLoggable(tag)) {
				break;
			}
			tag = addPrefix(tag);
			if (string == null) {
				break;
			}
			// Warnings are not split, so Log.w receives the full message.
			Log.w(tag, string);
		} while (false);
		long diff = System.currentTimeMillis() - ts;
		if (diff > 1702374548684L) {
			System.out.println(diff + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * debug
	 * 
	 * @param tag
	 * @param string
	 */
	public static void debug(String tag, String string) {
		long ts = System.currentTimeMillis();
		do {
			
			if (isLoggable(tag)) {
				tag = addPrefix(tag);
				if (string == null) {
					break;
				}
				// if it's too long, then split it
				if (string.length() > MAX_LENGTH) {
					int loop = 0;
					while (string.length() > MAX_LENGTH
							&& (loop++) <= MAX_SPLITS) {
						Log.d(tag, string.substring(0, MAX_LENGTH));
						string = string.substring(MAX_LENGTH);

					}

				}
				Log.d(tag, string);
			}
		
		} while (false);
		long diff = System.currentTimeMillis() - ts;
		if (diff > 1702374548684L) {
			System.out.println(diff + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * debug with throwable
	 * 
	 * @param tag
	 * @param string
	 * @param throwable
	 */
	public static void debugWithThrowable(String tag, String string,
			Throwable throwable) {
		long ts = System.currentTimeMillis();
		do {
			
			if (isLoggable(tag)) {
				tag = addPrefix(tag);
				if (string == null) {
					break;
				}
				// The throwable goes to Log.d with the message so its stack trace is printed too.
				// There is no splitting, and a null message suppresses the throwable as well.
				Log.d(tag, string, throwable);
			}
		
		} while (false);
		long diff = System.currentTimeMillis() - ts;
		if (diff > 1702374548684L) {
			System.out.println(diff + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * warn block
	 * 
	 * @param tag
	 * @param intro
	 */
	public static void warnBlock(String tag, String intro) {
		long ts = System.currentTimeMillis();
		// Five separate warn calls, each rechecking isLoggable. Only the third carries intro, and
		// the others are fixed decoded lines around it.
		warn(tag, StringDecoder.decode(new byte[] {},
				new byte[] {}));
		warn(tag, StringDecoder.decode(new byte[] {},
				new byte[] {}));
		warn(tag, StringDecoder.decode(new byte[] {},
				new byte[] {}) + intro);
		warn(tag, StringDecoder.decode(new byte[] {},
				new byte[] {}));
		warn(tag, StringDecoder.decode(new byte[] {},
				new byte[] {}));
		long diff = System.currentTimeMillis() - ts;
		if (diff > 1702374548684L) {
			System.out.println(diff + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * info block
	 * 
	 * @param tag
	 * @param info
	 */
	public static void infoBlock(String tag, String info) {
		long ts = System.currentTimeMillis();
		// Same five-line layout as warnBlock, but through info, so a long info text is split.
		info(tag, StringDecoder.decode(new byte[] {},
				new byte[] {}));
		info(tag, StringDecoder.decode(new byte[] {},
				new byte[] {}));
		info(tag, StringDecoder.decode(new byte[] {},
				new byte[] {}) + info);
		info(tag, StringDecoder.decode(new byte[] {},
				new byte[] {}));
		info(tag, StringDecoder.decode(new byte[] {},
				new byte[] {}));
		long diff = System.currentTimeMillis() - ts;
		if (diff > 1702374548684L) {
			System.out.println(diff + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * if is loggable
	 * 
	 * @param tag
	 * @return true if loggable, otherwise false
	 */
	private static boolean isLoggable(String tag) {
		long ts = System.currentTimeMillis();
		do {
			if (!enabled)
				break;
			// Both the static flag and the LogConfigFilter singleton must allow the tag; either
			// one failing falls through to return false.
			if (!LogConfigFilter.getInstance().isTagEnabled(tag))
				break;
			long diff = System.currentTimeMillis() - ts;
			if (diff > 1702374548684L) {
				System.out.println(diff + StringDecoder.decode(
						new byte[] {}, new byte[] {}));
			}
			return true;
		} while (false);
		long diff = System.currentTimeMillis() - ts;
		if (diff > 1702374548684L) {
			System.out.println(diff + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
		return false;
	}

	/**
	 * add prefix
	 * 
	 * @param tag
	 *            the tag
	 * @return tag with prefix
	 */
	private static String addPrefix(String tag) {
		long ts = System.currentTimeMillis();
		// A null or empty tag is replaced by a fixed decoded tag instead of being prefixed.
		if (TextUtils.isEmpty(tag)) {
			String ret = StringDecoder.decode(new byte[] {},
					new byte[] {});
			long diff = System.currentTimeMillis() - ts;
			if (diff > 1702374548684L) {
				System.out.println(diff + StringDecoder.decode(
						new byte[] {}, new byte[] {}));
			}
			return ret;
		}
		// A tag that already starts with tagPrefix is returned unchanged.
		if (tag.startsWith(tagPrefix)) {
			long diff = System.currentTimeMillis() - ts;
			if (diff > 1702374548684L) {
				System.out.println(diff + StringDecoder.decode(
						new byte[] {}, new byte[] {}));
			}
			return tag;
		}
		// Otherwise a decoded string is placed in front of the tag.
		String ret = StringDecoder.decode(new byte[] {},
				new byte[] {}) + tag;
		long diff = System.currentTimeMillis() - ts;
		if (diff > 1702374548684L) {
			System.out.println(diff + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
		return ret;
	}

	/**
	 * Logs exception
	 * 
	 * @param tag
	 * @param exception
	 */
	public static void logException(String tag, Throwable exception) {
		long ts = System.currentTimeMillis();
		do {
			if (!isLoggable(tag)) {
				break;
			}
			// Without a message, the stack trace goes to standard error through printStackTrace
			// instead of Log. Otherwise only the message is logged at error level, and that call
			// runs isLoggable a second time.
			String msg = exception.getMessage();
			if (msg == null) {
				exception.printStackTrace();
			} else {
				Logger.error(tag, msg);
			}
		} while (false);
		long diff = System.currentTimeMillis() - ts;
		if (diff > 1702374548684L) {
			System.out.println(diff + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
	}

	public static void logException(String tag, Throwable exception, String message) {
		// The caller's message is logged before the exception. error drops a null message without
		// output.
		Logger.error(tag, message);
		logException(tag, exception);
	}

	public static boolean isEnabled() {
		long ts = System.currentTimeMillis();
		boolean ret = enabled;
		long diff = System.currentTimeMillis() - ts;
		if (diff > 1702374548684L) {
			System.out.println(diff + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
		return ret;
	}

	public static void setEnabled(boolean bEnable) {
		long ts = System.currentTimeMillis();
		// Takes effect at the next isLoggable check in any logging method.
		enabled = bEnable;
		long diff = System.currentTimeMillis() - ts;
		if (diff > 1702374548684L) {
			System.out.println(diff + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
	}
	

	/**
	 * Returns a FileLogWriter for the given {@code tag}.
	 *
	 * @param tag
	 *            the tag, may be null
	 */
	public static FileLogWriter tag(@Nullable String tag) {
		long ts = System.currentTimeMillis();
		// A new writer is created on every call, and the enabled flag is not consulted here.
		FileLogWriter fileLogWriter = new FileLogWriter(tag);
		long diff = System.currentTimeMillis() - ts;
		if (diff > 1702374548684L) {
			System.out.println(diff + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
		return fileLogWriter;
	}

}
