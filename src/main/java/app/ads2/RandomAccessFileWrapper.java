/*
 * Holds an open RandomAccessFile together with its FileDescriptor, which is read once in the
 * constructor so callers need not call getFD themselves.
 */
package app.ads2;

import java.io.FileDescriptor;
import java.io.RandomAccessFile;
import kotlin.jvm.internal.Intrinsics;

public final class RandomAccessFileWrapper {
   public final RandomAccessFile randomAccessFile;
   public final FileDescriptor fileDescriptor;

   public RandomAccessFileWrapper(RandomAccessFile randomAccessFile) {
      try {
         this.randomAccessFile = randomAccessFile;
         FileDescriptor fd = randomAccessFile.getFD();
         // Kotlin null check: throws with this expression text if getFD returned null.
         Intrinsics.checkNotNullExpressionValue(fd, "randomAccessFile.fd");
         this.fileDescriptor = fd;
      } catch (Throwable thrown) {
         // Any failure, including a checked IOException, propagates unwrapped; sneakyThrow never
         // returns, so this throw only satisfies the compiler.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions (such as IOException from getFD) without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
