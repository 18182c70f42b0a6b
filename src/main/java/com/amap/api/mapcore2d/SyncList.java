/*
 * Wraps a LinkedList so that every List operation runs while holding this object's monitor, which
 * gives callers one lock for single calls. Methods forward to the inner list, except that get logs
 * any failure and returns null instead of throwing. iterator, listIterator and subList hand back
 * views of the inner list, and only their creation is locked, so a later traversal runs without
 * the lock unless the caller synchronizes on the list itself.
 */
package com.amap.api.mapcore2d;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * 同步List的实现，暂时不考虑迭代读写冲突问题。 <br>
 * 
 * @param <T>
 *            泛型，列表中的数据类型
 */
class SyncList<T> implements List<T> {

	private LinkedList<T> delegate = new LinkedList<T>();

	/**
	 * 添加元素到列表中。
	 * 
	 * @param t
	 *            元素实例
	 */
	public final void addSynced(T t) {
		// The monitor is reentrant, so taking it here and again inside add does not block.
		synchronized(this) {
			add(t);
		}
	}

	@Override
	public void add(int location, T object) {
		synchronized (this) {
			delegate.add(location, object);
		}
	}

	@Override
	public boolean add(T object) {
		synchronized (this) {
			return delegate.add(object);
		}
	}

	@Override
	public boolean addAll(int location, Collection<? extends T> collection) {
		synchronized (this) {
			return delegate.addAll(location, collection);
		}
	}

	@Override
	public boolean addAll(Collection<? extends T> collection) {
		synchronized (this) {
			return delegate.addAll(collection);
		}
	}

	@Override
	public void clear() {
		synchronized (this) {
			delegate.clear();
		}
	}

	@Override
	public boolean contains(Object object) {
		synchronized (this) {
			return delegate.contains(object);
		}
	}

	@Override
	public boolean containsAll(Collection<?> collection) {
		synchronized (this) {
			return delegate.containsAll(collection);
		}
	}

	@Override
	public T get(int location) {
		synchronized (this) {
			try {
				// An out-of-range index, for example 3 in a two-element list, is logged and yields
				// null, so null can mean either a stored null or a failed lookup.
				return delegate.get(location);
			} catch (Exception e) {
				ExceptionLogger.log(e, "SyncList", "get");
			}
			return null;
		}
	}

	@Override
	public int indexOf(Object object) {
		synchronized (this) {
			return delegate.indexOf(object);
		}
	}

	@Override
	public boolean isEmpty() {
		synchronized (this) {
			return delegate.isEmpty();
		}
	}

	@Override
	public Iterator<T> iterator() {
		synchronized (this) {
			return delegate.listIterator();
		}
	}

	@Override
	public int lastIndexOf(Object object) {
		synchronized (this) {
			return delegate.lastIndexOf(object);
		}
	}

	@Override
	public ListIterator<T> listIterator() {
		synchronized (this) {
			return delegate.listIterator();
		}

	}

	@Override
	public ListIterator<T> listIterator(int location) {
		synchronized (this) {
			return delegate.listIterator(location);
		}
	}

	@Override
	public T remove(int location) {
		synchronized (this) {
			return delegate.remove(location);
		}
	}

	@Override
	public boolean remove(Object object) {
		synchronized (this) {
			return delegate.remove(object);
		}
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		synchronized (this) {
			return delegate.removeAll(collection);
		}
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		synchronized (this) {
			return delegate.retainAll(collection);
		}
	}

	@Override
	public T set(int location, T object) {
		synchronized (this) {
			return delegate.set(location, object);
		}
	}

	@Override
	public int size() {
		synchronized (this) {
			return delegate.size();
		}
	}

	@Override
	public List<T> subList(int start, int end) {
		synchronized (this) {
			// The returned sublist is backed by the inner list, so writes through it change this
			// list without taking the lock.
			return delegate.subList(start, end);
		}
	}

	@Override
	public Object[] toArray() {
		synchronized (this) {
			// Copies the elements into a new array under the lock, giving a consistent snapshot.
			return delegate.toArray();
		}
	}

	@Override
	public <V> V[] toArray(V[] arr) {
		synchronized (this) {
			return delegate.toArray(arr);
		}
	}
}
