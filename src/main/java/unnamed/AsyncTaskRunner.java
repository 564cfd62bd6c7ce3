/*
 * Runs work for a LoadTask and reports the outcome back to it, with the mode fixed by kind. With
 * kind 0 (ContentSource constructor), runTask wraps the source's callable in a new LoadTask,
 * executes it and hands that task to setFuture. With kind 1 (Callable constructor), runTask calls
 * the callable and hands its value to setResult. Both modes send failures to setFailure and read
 * completion from the same LoadTask.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AsyncTaskRunner extends CancellableTask {
	public final byte kind;
	public final LoadTask task;
	/**
	 * Holds a ContentSource when kind is 0 and a non-null Callable when kind is 1. runTask and
	 * describeTask cast by kind, so kind and the stored type must match.
	 */
	public final Object source;

	public AsyncTaskRunner(LoadTask task, ContentSource source) {
		super((byte) 0);
		this.kind = 0;
		this.task = task;
		this.source = source;
	}

	public AsyncTaskRunner(LoadTask task, Callable callable) {
		super((byte) 0);
		this.kind = 1;
		this.task = task;
		this.source = Objects.requireNonNull(callable);
	}

	@Override
	public final void onFailure(Throwable e) {
		final ResultHandler handler = task;
		switch (kind) {
			case 0 -> handler.setFailure(e);
			default -> handler.setFailure(e);
		}
	}

	@Override
	public final void onSuccess(Object e) {
		final ResultHandler handler = task;
		switch (kind) {
			case 0 -> handler.setFuture((AsyncResult) e);
			default -> handler.setResult(e);
		}
	}

	@Override
	public final boolean isComplete() {
		final ResultHandler handler = task;
		switch (kind) {
			case 0 -> {
				return handler.isDone();
			}
			default -> {
				return handler.isDone();
			}
		}
	}

	@Override
	public final Object runTask() throws Exception {
		final Object result = source;
		switch (kind) {
			case 0 -> {
				ContentSource fetch = (ContentSource) result;
				final Callable callable = (Callable) fetch.callable;
				final LoadTask taskResult = new LoadTask(callable);

				// The new task is executed before being returned, so onSuccess receives a task
				// that has already been started.
				InlineExecutor.INSTANCE.execute(taskResult);
				Checks.checkNotNull(taskResult, fetch, "AsyncCallable.call returned null instead of a Future. Did you mean to return immediateFuture(null)? %s");
				return taskResult;
			}
			default -> {
				// Any exception thrown by the callable propagates out of runTask unchanged.
				return ((Callable) result).call();
			}
		}
	}

	@Override
	public final String describeTask() {
		final Object described = this.source;
		switch (kind) {
			case 0 -> {
				return ((ContentSource) described).toString();
			}
			default -> {
				return ((Callable) described).toString();
			}
		}
	}
}
