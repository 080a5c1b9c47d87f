/*
 * Runnable that appends one entry to the log file named by owner.logFileName inside
 * LogReporter.logDirectory, creating the directory and the file when needed. The entry is content,
 * then LogReporter.logDelimiter, then a newline. Failures are printed rather than thrown.
 */
package com.privirix.qcsdk.support;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LogReportTask implements Runnable {
    public final String content;
    public final LogReporter owner;
    public LogReportTask(LogReporter owner, String content)
    {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void run()
    {
        try {
            File file = new File(LogReporter.logDirectory);
            if(!file.exists()){
                boolean result = file.mkdirs();
                // If the directory cannot be created, the entry is dropped without any log output.
                if(!result){
                    return ;
                }
            }
            String logPath = LogReporter.logDirectory + File.separator + owner.logFileName;

            Log.d("LogsReportDelegate","externalFilePath:" + logPath);

            File externalFile = new File(logPath);
            FileWriter fileWriter = null;
            // For example, content "a" with delimiter "|" writes "a|" followed by a newline.
            String log = content +LogReporter.logDelimiter +"\n";
            try {
                //防止目录不存在
                File parentFile = externalFile.getParentFile();
                if(!parentFile.exists()){
                    parentFile.mkdirs();
                }
                //创建文件
                if(!externalFile.exists()){
                    externalFile.createNewFile();
                }
                //true 表示追加写
                fileWriter = new FileWriter(externalFile, true);
                fileWriter.write(log);
                fileWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The writer is closed in finally, so it is released even when write or flush
                // fails.
                IapHelper.closeQuietly(fileWriter);
            }
            return ;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
};
