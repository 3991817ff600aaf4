package com.ym521.logdog.engine;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.Calendar;

import app.text.ConcatUtilKt;
import logging.LogConfig;
import formatter.JsonConverter;

public final class LogEngine {
    public FileLogHandler logDiskWrite;
    /**
     * Its gson turns values that are not plain strings into JSON text in toLogString.
     */
    public final JsonConverter serializer;
    public LogPrinter logPrinter = new LogPrinter();

    public LogEngine(Context mContext, JsonConverter serializer) {
        this.serializer = serializer;
        // Reading a static of FileLogHandler initialises that class.
        int saveDays = FileLogHandler.LOG_SAVE_DAYS;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mContext, "mContext");
        // The thread is started before getLooper is called, because getLooper returns a looper
        // only for a started thread.
        HandlerThread handlerThread = new HandlerThread("DiskLogEngineThread");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(looper, "handlerThread.looper");
        this.logDiskWrite = new FileLogHandler(looper, mContext);
    }

    /**
     * A non-null string is returned as it is; a null msg matches none of the checks and goes to
     * the serializer's Gson.
     */
    public final String toLogString(String msg) {
        if (msg instanceof String) {
            return msg;
        }
        if ((Object) msg instanceof Character) {
            return String.valueOf(msg);
        }
        if ((Object) msg instanceof Integer) {
            return String.valueOf(msg);
        }
        if ((Object) msg instanceof Byte) {
            return String.valueOf(msg);
        }
        if ((Object) msg instanceof Short) {
            return String.valueOf(msg);
        }
        if ((Object) msg instanceof Long) {
            return String.valueOf(msg);
        }
        if ((Object) msg instanceof Boolean) {
            return String.valueOf(msg);
        }
        if ((Object) msg instanceof Double) {
            return String.valueOf(msg);
        }
        if ((Object) msg instanceof Float) {
            return String.valueOf(msg);
        }
        return this.serializer.gson.toJson(msg);
    }

    public final void log(String msg, String tag) {
        String text = toLogString(toLogString(msg));
        LogPrinter logPrinter = this.logPrinter;
        if (logPrinter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("logPrinter");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "msg");
        // printLog receives each finished piece of console output.
        LogPrintAction printLog = new LogPrintAction(4, tag);
        LogFormatter logFormatter = logPrinter.formatter;
        logFormatter.getClass();
        Thread currentThread = Thread.currentThread();
        StringBuilder logFormat = new StringBuilder();
        String prefix = logFormatter.prefix;
        logFormat.append(prefix);
        logFormat.append(logFormatter.tagLabel);
        String separator = logFormatter.separator;
        String lineSeparator = logFormatter.lineSeparator;
        // With LOG_FORMAT set, the record names the calling thread, followed by a separator line.
        if (LogConfig.LOG_FORMAT) {
            logFormat.append("    currentThread: " + currentThread.getName() + lineSeparator);
            logFormat.append(separator);
        }
        if (LogConfig.LOG_FORMAT) {
            // LOG_LEVEL is used as the number of caller frames to list; zero or less leaves the
            // section out.
            int methodCount = LogConfig.LOG_LEVEL;
            if (methodCount > 0) {
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                StringBuilder methodInfoBuilder = new StringBuilder();
                int length = stackTrace.length;
                int count = 0;
                // Skips the logger's own frames at the top of the stack.
                for (int index = 9; index < length && count != methodCount; index++) {
                    StackTraceElement stackTraceElement = stackTrace[index];
                    String className = stackTraceElement.getClassName();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(className, "it");
                    String simpleName = className.substring(className.lastIndexOf(".") + 1);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "this as java.lang.String).substring(startIndex)");
                    String indent = "";
                    // Each frame is inserted at position 0 with one fewer indent than the last.
                    // With methodCount 3 the nearest frame gets 12 spaces and ends up at the
                    // bottom, and the outermost caller gets 4 spaces and ends up on top.
                    int depth = methodCount - count;
                    for (int k = 0; k < depth; k++) {
                        indent = ConcatUtilKt.concat(indent, "    ");
                    }
                    methodInfoBuilder.insert(0, indent + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + "(" + simpleName + ":" + stackTraceElement.getLineNumber() + ") " + lineSeparator);
                    count++;
                }
                String methodInfo = methodInfoBuilder.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(methodInfo, "methodInfoBuilder.toString()");
                logFormat.append(methodInfo);
                logFormat.append(separator);
            }
        }
        StringBuilder msgBuilder = new StringBuilder(text);
        int msgLength = msgBuilder.length();
        // Breaks the message every 120 characters unless a line break is already there.
        if (msgLength > 120) {
            int lines = msgLength / 120;
            if (1 <= lines) {
                int line = 1;
                while (true) {
                    // The search starts just past the previous boundary. For a 300-character
                    // message, lines is 2, so a separator is inserted at 120 unless one lies in
                    // 0..120, and then at 240 unless one lies in 121..240. lines comes from the
                    // original length, while the boundaries are counted in the builder as it
                    // grows.
                    int indexOf = msgBuilder.indexOf(lineSeparator, line > 1 ? ((line - 1) * 120) + 1 : 0);
                    if (indexOf == -1 || indexOf > line * 120) {
                        msgBuilder.insert(line * 120, lineSeparator);
                    }
                    if (line == lines) {
                        break;
                    }
                    line++;
                }
            }
        }
        logFormat.append(((Object) msgBuilder) + " " + lineSeparator);
        logFormat.append(logFormatter.suffix);
        // The length is measured after the suffix, so the closing frame counts toward the
        // chunking.
        int totalLength = logFormat.length();
        // Output is printed in chunks of 2000 characters; every chunk after the first gets the prefix again.
        if (totalLength > 2000) {
            // For 4500 characters, chunks is 2: it prints 0..2000, then 2000..4000 with the prefix
            // added, and then the 500-character rest, also with the prefix.
            int chunks = totalLength / 2000;
            for (int chunk = 0; chunk < chunks; chunk++) {
                StringBuilder chunkBuilder = new StringBuilder();
                chunkBuilder.append(chunk == 0 ? "" : prefix);
                chunkBuilder.append(logFormat.substring(chunk * 2000, (chunk + 1) * 2000).toString());
                printLog.invoke(chunkBuilder.toString());
            }
            if (totalLength > chunks * 2000) {
                StringBuilder restBuilder = new StringBuilder();
                restBuilder.append(prefix);
                restBuilder.append(logFormat.substring(chunks * 2000).toString());
                printLog.invoke(restBuilder.toString());
            }
        } else {
            String formatted = logFormat.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "logFormat.toString()");
            printLog.invoke(formatted);
        }
        if (LogConfig.LOG_EXTERNAL) {
            FileLogHandler fileLogHandler = this.logDiskWrite;
            if (fileLogHandler == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("logDiskWrite");
                throw null;
            }
            // A message obtained from the handler is bound to it, so sendMessage queues it for the
            // disk thread's looper.
            Message diskMessage = fileLogHandler.obtainMessage();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(diskMessage, "this.obtainMessage()");
            String time;
            // Formatting is done under timeFormat's own lock, so concurrent log calls do not use
            // the shared format object at the same time.
            synchronized (fileLogHandler.timeFormat) {
                time = fileLogHandler.timeFormat.format(Calendar.getInstance().getTime());
            }
            // The disk line is built from INFO, the timestamp, the tag and the converted text, not
            // from the framed console record.
            diskMessage.obj = ConcatUtilKt.appendTwoStrings(new StringBuilder("INFO    ").append(time).append("    ").append(tag).append("    "), text,
                    " \n");
            fileLogHandler.sendMessage(diskMessage);
        }
    }
}
