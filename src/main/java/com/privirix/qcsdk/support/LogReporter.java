/*
 * Background uploader for SDK logs. The constructor builds a bounded thread pool and two repeating
 * timers: one sends the first queued in-memory entry every 5 seconds, and the other reads a log
 * file, splits it into entries on a delimiter, sends each one and deletes the file. Both timers
 * act only while the device has an active network with internet capability. Each entry is wrapped
 * in an ErrorReporter task run on the pool.
 */
package com.privirix.qcsdk.support;

import android.text.TextUtils;
import android.util.Log;

import com.privirix.qcsdk.util.ActivityUtil;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LogReporter {


    /**
     * Concurrent list shared by all instances; the cache timer reads its first element but does
     * not remove it here.
     */
    public static final List<String> pendingLogs = new CopyOnWriteArrayList<>();
    public static LogReporter instance = null;
    public Timer cacheTimer = new Timer();
    public Timer fileTimer = new Timer();
    public ThreadPoolExecutor uploadExecutor;
    public String logFileName;
    /**
     * Static, so a directory set before construction is kept; otherwise the constructor fills in a
     * default under the app's files directory.
     */
    public static String logDirectory;
    public static String logDelimiter;

    //增加这几个信息线程池处理的核心线程数
    public static int corePoolSize;
    public static int maxPoolSize;
    public static int cpuThreads;

    public LogReporter() {
        try {
            // Example: 4 processors give cpuThreads 8, a core size of 5 and a maximum of 8; idle
            // threads above the core size end after 3 seconds, and up to 5000 tasks can wait in
            // the queue.
            cpuThreads = Runtime.getRuntime().availableProcessors() * 2;
            corePoolSize = Math.min(cpuThreads, 5);
            maxPoolSize = cpuThreads;
            uploadExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 3000L,
                    TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(5000),
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            return new Thread(r, "oss-android-multipart-thread");
                        }
                    });
            // Timers are scheduled before logDirectory, logFileName and logDelimiter are set; the
            // 5 and 8 second initial delays leave the rest of the constructor time to run first.
            cacheTimer.schedule(new TimerTask() {

                @Override
                public void run() {

                    try {
                        if (IapHelper.hasActiveNetwork(ActivityUtil.getAppContext())
                                && IapHelper.hasInternetCapability(ActivityUtil.getAppContext())) {
                            List<String> logs = pendingLogs;
                            if (logs != null && logs.size() > 0) {
                                Log.d("LogsReportDelegate", "TimerTask dispatchLog");
                                dispatchLog(logs.get(0));
                            }
                        }
                        Log.d("LogsReportDelegate", "TimerTask LogCache run");
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }
            }, 5000, 5000);     // 5秒后，每 5 秒一次
            fileTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    try {

                        if (IapHelper.hasActiveNetwork(ActivityUtil.getAppContext())
                                && IapHelper.hasInternetCapability(ActivityUtil.getAppContext())) {
                            String logPath = logDirectory + File.separator + logFileName;
                            File logFile = new File(logPath);
                            if (logFile.exists()) {
                                String contents = IapHelper.readFileText(logFile);
                                if (!TextUtils.isEmpty(contents)) {
                                    // split treats the delimiter as a regular expression; it holds
                                    // only letters, digits, underscores and @ signs because the
                                    // dots in the package name were replaced.
                                    String[] linesString = contents.split(logDelimiter);
                                    for (String s : linesString) {
                                        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.trim())) {
                                            Log.d("LogsReportDelegate", "linesString: " + s);
                                            dispatchLog(s);
                                        }
                                    }
                                    // The file is deleted only after every entry has been handed
                                    // to the pool, and only when it had content, so an empty file
                                    // stays.
                                    logFile.delete();
                                }
                            }
                        }
                        Log.d("LogsReportDelegate", "TimerTask LogFile run");
                    } catch (Exception e) {
                        // Exceptions, including a pool rejection when the queue is full, are
                        // printed, and the next timer run starts again from the undeleted file.
                        e.printStackTrace();

                    }
                }
            }, 8000, 15000);   // 8秒后，每 15 秒一次

            if (TextUtils.isEmpty(logDirectory)) {
                logDirectory = ActivityUtil.getAppContext().getFilesDir().getAbsolutePath()
                        + File.separatorChar + "qc_abroad_sdk_app_logs";
            }

            // Example: package com.example.app gives com_example_app_logs.txt as the file name and
            // embeds com_example_app in the delimiter.
            this.logFileName = ActivityUtil.getAppPackageName();
            this.logFileName = this.logFileName.replace('.', '_');

            logDelimiter = "@QrMgt8GGYI6T52ZYrR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5djbmwi6YNK"
                    + this.logFileName + "@";

            this.logFileName += "_logs.txt";
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    // Hands one log entry to the upload pool.
    private synchronized void dispatchLog(String log) {
        ErrorReporter task = new ErrorReporter(this, log);
        ThreadPoolExecutor executor = uploadExecutor;
        // A null executor means pool creation failed in the constructor, and the entry is dropped.
        if (executor != null) {
            executor.execute(task);
        }
    }

}
