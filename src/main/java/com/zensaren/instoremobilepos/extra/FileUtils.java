package com.zensaren.instoremobilepos.extra;

import android.content.Context;
import android.content.Intent;
import android.print.PrintAttributes;
import android.print.PrintManager;

import com.zensaren.instoremobilepos.printfile.PdfDocumentAdapter;
import com.zensaren.instoremobilepos.printfile.PrintJobMonitorService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtils {

    /**
     * The app's files folder, created if missing, with the separator at the end so that callers
     * can append a file name.
     */
    public static String getAppPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Hands the PDF to the print framework, as the reports print theirs: the monitor service
     * follows the job, and PdfDocumentAdapter streams the file. The context must be an activity.
     */
    public static void openPdfFile(Context context, String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        context.startService(new Intent(context, PrintJobMonitorService.class));
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        printManager.print(file.getName(), new PdfDocumentAdapter(context, path), new PrintAttributes.Builder().build());
    }
}
