/*
 * Runs start-up tasks with declared dependencies. Each task owns a future that completes with the
 * value create returns, and before creating, a task blocks on the futures of the tasks it names.
 * Tasks run either on the calling thread or on a new thread named after their class.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** A start-up task, and the runner that runs each after the tasks it names. */
public abstract class StartupTask {

    private final CompletableFuture<Object> done = new CompletableFuture<>();

    public abstract Object create(Context context);

    public abstract boolean callCreateOnMainThread();

    public abstract boolean waitOnMainThread();

    public List<String> dependenciesByName() {
        return Collections.emptyList();
    }

    /** Returns once every task whose waitOnMainThread() is true has finished. */
    public static void start(Context context, StartupTask... tasks) {
        Map<String, StartupTask> byName = new HashMap<>();
        for (StartupTask task : tasks) {
            // Keyed by fully qualified class name, so dependenciesByName must return those names;
            // a second task of the same class replaces the first.
            byName.put(task.getClass().getName(), task);
        }
        for (StartupTask task : tasks) {
            Runnable run = () -> {
                for (String name : task.dependenciesByName()) {
                    byName.get(name).done.join();
                }
                task.done.complete(task.create(context));
            };
            if (task.callCreateOnMainThread()) {
                // Blocks the caller in array order, so this task's dependencies must come earlier
                // or run on their own threads, or the join never returns.
                run.run();
            } else {
                // The thread name is the class's simple name, for example "WebTask".
                new Thread(run, task.getClass().getSimpleName()).start();
            }
        }
        for (StartupTask task : tasks) {
            if (task.waitOnMainThread()) {
                task.done.join();
            }
        }
    }
}
