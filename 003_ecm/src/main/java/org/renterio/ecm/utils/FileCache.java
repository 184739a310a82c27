package org.renterio.ecm.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.renterio.common.utils.FileUtils;
import org.renterio.ecm.core.api.Blob;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.platform.picture.api.PictureView;
import org.renterio.ecm.platform.picture.api.adapters.MultiviewPicture;
import org.renterio.ecm.rcp.PlatformActivator;
import org.renterio.runtime.api.Framework;

/**
 * File cache: the binary content of a document is copied to a local temp file
 * in the cache directory.
 * <p>
 * Such a local File can safely be read with a new FileInputStream. Files
 * created during the current Java session are deleted on exit.
 * <p>
 * Eg
 *
 * <pre>
 * File localfile = FileCache.getFile(document);
 * FileInputStream in = new FileInputStream(localfile);
 * </pre>
 */
public class FileCache {

	static File cacheDir = null;

	static Map<String, File> map = new HashMap<String, File>();

	static ThreadLocal<LoginContext> context = new ThreadLocal<LoginContext>();

	/**
	 * Created on first use. Leftover files under "files" in the plugin state location are deleted
	 * before the directory is recreated, so only this session's copies remain.
	 */
	private static File getChacheDir() {
		if (cacheDir == null) {
			File file = PlatformActivator.getDefault().getStateLocation()
					.toFile();
			cacheDir = new File(file, "files");
			FileUtils.deleteTree(cacheDir);
			cacheDir.mkdir();
		}
		return  cacheDir;
	}

	public static File getFile(DocumentModel doc) {
		// Each thread logs in once and keeps its login context. A failed login is only printed,
		// and the content is still read.
		if (context.get() == null) {
			try {
				context.set(Framework.login());
			} catch (LoginException e) {
				e.printStackTrace();
			}
		}
		String fileName = null;
		Blob blob = null;
		// Only "File" and "Picture" documents yield a file. Pictures use their "medium" view, and
		// any other type returns null.
		if ("File".equals(doc.getType())) {
			fileName = (String) doc.getProperty("file", "filename");
			blob = (Blob) doc.getProperty("file", "content");
		}
		if ("Picture".equals(doc.getType())) {
			MultiviewPicture picture = (MultiviewPicture) doc
					.getAdapter(MultiviewPicture.class);
			if (picture != null) {
				PictureView view = picture.getView("medium");
				if (view != null) {
					fileName = view.getFilename();
					blob = (Blob) view.getContent();
				}
			}
		}
		if (fileName != null && blob != null) {
			return getBlobFile(blob, fileName);
		}
		return null;
	}

	public static File getBlobFile(Blob blob, String fileName) {
		if (context.get() == null) {
			try {
				context.set(Framework.login());
			} catch (LoginException e) {
				e.printStackTrace();
			}
		}
		File file = null;
		String extension = org.renterio.eclipse.ui.utils.FileUtils.getExtension(fileName);
		String basename = org.renterio.eclipse.ui.utils.FileUtils.removeExtension(fileName);
		FileOutputStream out = null;
		InputStream in = null;
		try {
			// The temp name keeps the original base name and extension, so "report.pdf" becomes
			// something like "report_123.pdf"; a short or empty base name is taken as it is.
			file = Files.createTempFile(getChacheDir().toPath(), basename + "_", "." + extension)
					.toFile();
			// Registered before writing, so the copy is removed at JVM exit even if the copy below
			// fails.
			file.deleteOnExit();
			out = new FileOutputStream(file);
			in = blob.getStream();
			FileUtils.copy(in, out);
		} catch (IOException e) {
			// If creation or the copy fails the method returns null, and a partly written file is
			// deleted.
			e.printStackTrace();
			if (file != null) {
				file.delete();
				file = null;
			}
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	public static File getCachedFile(DocumentModel doc) {
		// Keyed by document id. Once stored, the same File is returned without reading the
		// document again.
		File ret = map.get(doc.getId());
		if (ret == null) {
			ret = getFile(doc);
			map.put(doc.getId(), ret);
		}
		return ret;
	}

	public static File getCachedBlobFile(String key, Blob blob,
			String filename) {
		File ret = map.get(key);
		if (ret == null) {
			ret = getBlobFile(blob, filename);
			map.put(key, ret);
		}
		return ret;
	}

	/**
	 * Always writes a fresh copy and replaces the entry, so later getCachedFile calls return it.
	 */
	public static File getFlushedCachedFile(DocumentModel doc) {
		File ret = getFile(doc);
		map.put(doc.getId(), ret);
		return ret;
	}

}
