/*
 * Caches bitmaps by key in an access-ordered map and tracks their total byte size, counted as row
 * bytes times height. put subtracts any replaced bitmap's size before adding the new one.
 * checkSize then evicts from the least recently accessed entry until the total is back within the
 * limit, which the constructor sets to one eighth of the VM's maximum heap.
 */
package com.lorrolor.nttools;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryCache {
	/**
	 * Access order (the true argument) makes iteration start at the least recently read or written
	 * entry.
	 */
	private Map<String, Bitmap> _cacheMap = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));
	private long _size = 0;
	private long _limit = 500000;

	public MemoryCache() {
		// 使用可用内存的1/8作为缓存空间
		setLimit(Runtime.getRuntime().maxMemory() / 8);
	}

	public void setLimit(long new_limit) {
		_limit = new_limit;
	}

	public Bitmap get(String id) {
		try {
			if (!_cacheMap.containsKey(id))
				return null;
			return _cacheMap.get(id);
		} catch (Exception ex) {
			return null;
		}
	}

	public void put(String id, Bitmap bitmap) {
		try {
			if (_cacheMap.containsKey(id)) {
				_size -= getSizeInBytes(_cacheMap.get(id));
			}
			_cacheMap.put(id, bitmap);
			_size += getSizeInBytes(bitmap);
			checkSize();
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	private void checkSize() {
		if (_size > _limit) {
			Iterator<Map.Entry<String, Bitmap>> iter = _cacheMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, Bitmap> entry = iter.next();
				_size -= getSizeInBytes(entry.getValue());
				iter.remove();
				if (_size <= _limit)
					break;
			}
		}
	}

	public void clear() {
		_cacheMap.clear();
		_size = 0;
	}
	public void remove(String url) {
		_size -= getSizeInBytes(_cacheMap.remove(url));
	}
	long getSizeInBytes(Bitmap bitmap) {
		if (bitmap == null)
			return 0;
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
