package app.photo;

import android.content.Intent;
import android.graphics.Bitmap;

import com.fentatec.nocrop.FullPost;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

/**
 * Runs one of three actions, picked by kind: 0 puts a bitmap in the preview, 1 hands an
 * Intent on, and any other value completes a TaskCompletionSource. The target and payload must fit
 * the chosen case, or a cast fails.
 */
public final class MultiRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public MultiRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
          case 0: {
            FullPost post = (FullPost) this.target;
            Bitmap bitmap = (Bitmap) this.payload;
            post.imgSideColor.setImageBitmap(bitmap);
            break;
          }
          case 1:
            ((l3.o_2) this.target).a((Intent) this.payload);
          break;
          default: {
            Callable<?> task = (Callable<?>) this.target;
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
