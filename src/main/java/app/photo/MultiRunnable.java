package app.photo;

import android.content.Intent;
import android.graphics.Bitmap;

import com.fentatec.nocrop.FullPost;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

/**
 * Runs one of three actions, picked by switching_field: 0 puts a bitmap in the preview, 1 hands an
 * Intent on, and any other value completes a TaskCompletionSource. The target and payload must fit
 * the chosen case, or a cast fails.
 */
public final class MultiRunnable implements Runnable {
    public final int switching_field;
    public final Object notificationOfMatchAvailable;
    public final Object payload;

    public MultiRunnable(Object target, Object payload, int switching_field) {
        this.switching_field = switching_field;
        this.notificationOfMatchAvailable = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
          case 0: {
            FullPost post = (FullPost) this.notificationOfMatchAvailable;
            Bitmap bitmap = (Bitmap) this.payload;
            post.imgSideColor.setImageBitmap(bitmap);
            break;
          }
          case 1:
            ((l3.o_2) this.notificationOfMatchAvailable).a((Intent) this.payload);
          break;
          default: {
            Callable<?> task = (Callable<?>) this.notificationOfMatchAvailable;
            TaskCompletionSource source = (TaskCompletionSource) this.payload;
            // An exception from task.call() goes to the source, so run never throws it.
            try {
                source.setResult(task.call());
            } catch (Exception e) {
                source.setException(e);
            }
            break;
          }
        }
    }
}
