/*
 * Creates a fixed set of daemon threads. With more than one thread, the first runs runner0 and the
 * rest share runner1; a single thread runs runner1. start launches them all, and stop interrupts
 * each one and drops every reference.
 */
package com.amap.api.mapcore2d;

/**
 * 线程池，对于需要频繁地创建各种线程的操作，建议使用线程池以获得更好的效率。
 * 本类不应该作为公共类对外提供，仅提供内部接口使用。
 */
final class ThreadPool {
	private Thread[] threads;  //构成线程池的线程
	/**
	 * 构造函数。
	 * @param num
	 *  线程数量
	 * @param runner0
	 *  线程数量大于1时第一个线程的任务
	 * @param runner1
	 *  其他线程的初始任务
	 */
	public ThreadPool(int num, Runnable runner0, Runnable runner1) {
		threads = new Thread[num];
		for (int i = 0; i < num; ++i) {
			if(i==0&&num>1){
				threads[i] = new Thread(runner0);
			}else{
				threads[i] = new Thread(runner1);
			}
		}
	}
	/**
	 * 启动线程池
	 */
	public final void start() {
		for (Thread thread : threads) {
			thread.setDaemon(true);
			thread.start();
		}
	}
	/**
	 * 停止线程池的运行
	 */
	public final void stop(){
		if(threads==null){
			return;
		}
		for (int i = 0,numThreads=threads.length; i < numThreads; i++) {
		       threads[i].interrupt();
		       threads[i] = null;
		     }
		     threads = null;
	}
}
