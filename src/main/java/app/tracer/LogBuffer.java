/*
 * Collects formatted log strings in a lock-free queue with a running char count, so many threads
 * can add while one drains. FileLogAppender appends until size reaches its threshold and then, on
 * its handler thread, calls drainTo and clear on the buffer it has swapped out.
 */
package app.tracer;

import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程安全的日志字符串缓冲区，记录已写入的字符总数
 */
public class LogBuffer implements Iterable<String> {

    private ConcurrentLinkedQueue<String> queue = null;
    private AtomicInteger length = null;

    public LogBuffer() {
        this.queue = new ConcurrentLinkedQueue<>();
        this.length = new AtomicInteger(0);
    }

    public int size() {
        return this.length.get();
    }

    /**
     * 写入queue，add为O1
     */
    public int append(String str) {
        int strLength = str.length();
        this.queue.add(str);
        return this.length.addAndGet(strLength);
    }

    /**
     * 将这个流写入writer后flush，writer为FileWriter，其write方法会写入输出文件里
     */
    public void drainTo(Writer writer, char[] charBuffer) {
        if (writer == null || charBuffer == null || charBuffer.length == 0) {
            return;
        }
        // Strings are packed into the array and written one full array at a time. With a 4-char
        // array, "abc" then "defgh" gives writes of "abcd" and "efgh" and nothing left over.
        int bufferLength = charBuffer.length;
        int remaining = bufferLength;
        Iterator<String> iterator = iterator();
        int offset = 0;
        while (iterator.hasNext()) {
            String string = iterator.next();
            int count = string.length();
            int srcBegin = 0;
            while (count > 0) {
                int copyLength = remaining > count ? count : remaining;
                int srcEnd = srcBegin + copyLength;
                string.getChars(srcBegin, srcEnd, charBuffer, offset);
                remaining -= copyLength;
                offset += copyLength;
                count -= copyLength;
                if (remaining == 0) {
                    try {
                        // A failed write is ignored and that chunk is lost; copying continues with
                        // the next one.
                        writer.write(charBuffer, 0, bufferLength);
                    } catch (Exception e) {
                    }
                    remaining = bufferLength;
                    offset = 0;
                    srcBegin = srcEnd;
                } else {
                    srcBegin = srcEnd;
                }
            }
        }
        // Writes the partial tail, for example "ef" when the strings were "abc" and "def" with a
        // 4-char array.
        if (offset > 0) {
            try {
                writer.write(charBuffer, 0, offset);
            } catch (Exception e2) {
            }
        }
        try {
            writer.flush();
        } catch (Exception e3) {
        }
    }

    public void clear() {
        this.queue.clear();
        this.length.set(0);
    }

    @Override
    public Iterator<String> iterator() {
        return this.queue.iterator();
    }

}
