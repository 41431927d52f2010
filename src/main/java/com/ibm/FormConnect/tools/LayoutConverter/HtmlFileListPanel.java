/*
 * File-list panel for choosing the HTML input files. It wraps the context's input-file Vector in a
 * two-column table model of path and title, so adding or removing rows edits that shared Vector
 * directly. execAdd lets the user pick .html or .htm files, reads each file's title with
 * detectTitle and adds it; execRemove and resetView drop rows. Each action ends with updateTable
 * and then tableSelectionChanged from FileListPanel.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class HtmlFileListPanel extends FileListPanel {
    HtmlFileListModel model;
    ConverterContext context;

    
    public HtmlFileListPanel(ConverterContext context) {
    	this.context = context;
        model = new HtmlFileListModel(this.context.getInputFiles());
        createUI();
        // Widens the first column, which shows the full file path.
        fileTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(300);
        // Called once at construction, as after every later change to the list.
        tableSelectionChanged();
    }
    
    public void execAdd() {
        // The chooser opens in the process's working directory.
        String path = System.getProperty("user.dir");
        JFileChooser fc = new JFileChooser(path);
        ExtFileFilter filter = new ExtFileFilter();
        filter.addExtention(".html");
        filter.addExtention(".htm");
        String str = LayoutConverterRC.getString("HTML_DOCUMENT");
        filter.setDescription(str);
        fc.setFileFilter(filter);
        fc.setFileSelectionMode (JFileChooser.FILES_ONLY);
        fc.setMultiSelectionEnabled(true);
        // The dialog's return value is not checked; whatever getSelectedFiles returns is
        // processed.
        fc.showOpenDialog(this);
        File[] files = fc.getSelectedFiles();
        for (int i=0; i<files.length; i++) {
            File file = files[i];
            String title = null;
            try {
                title = detectTitle(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Blank and already listed paths are skipped inside addFile.
            model.addFile(file.getAbsolutePath(), title);
        }
        updateTable();
        tableSelectionChanged();
    }
    
    public void execRemove() {
        int[] sel = fileTable.getSelectedRows();
        if (sel != null) {
            // remove from the last row so the remaining indices stay valid
            for (int i=sel.length-1; i>=0; i--) {
                model.removeElementAt(sel[i]);
            }
            fileTable.clearSelection();
            updateTable();
        }
        tableSelectionChanged();
    }
    
    public TableModel getTableModel() { return model; }
    
    public String detectTitle(String path) throws IOException {
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        // The whole file is read into memory in 4096-byte chunks.
        byte[] buffer = new byte[4096];
        byte[] fileData = null;
        try {
            fis = new FileInputStream(path);
            baos = new ByteArrayOutputStream();
            while (true) {
                int rc = fis.read(buffer);
                if (rc < 0)
                    break;
                baos.write(buffer, 0, rc);
            }
            fileData = baos.toByteArray();
        } finally {
            if (fis != null)
                fis.close();
        }
        // Bytes are decoded with the platform default charset.
        String s = new String(fileData);
        
        
        JSPTokenizerEx tokenizer = new JSPTokenizerEx(s);
        while (true) {
            JSPTokenEx token = tokenizer.nextToken();
            if (token == null)
                break;
            if (!token.isOpeningTag())
                continue;
            
            // Skips JSP tags and every tag but title; the first real opening title tag ends the
            // scan.
            if ((token.isJSPTag()) ||
                    (!"title".equalsIgnoreCase(token.getTagName())) )
                continue;
                    
            // The token right after the title tag is taken as the title text.
            token = tokenizer.nextToken();
            return token.toString();
        }
        // Null when the file has no title tag; the caller stores that as an empty title.
        return null;

    }
    
    public void resetView() {
        // Clears the context's shared input-file Vector as well as the titles.
        model.clear();
        updateTable();
        tableSelectionChanged();
    }


    
    /**
     * Table model over the given Vector, used without copying, plus a separate Hashtable of titles
     * keyed by path; rows and titles are always added and removed together.
     */
    static class HtmlFileListModel extends AbstractTableModel {
        Vector fileList;
        Hashtable titles;
        String[] names;
        
        
        public HtmlFileListModel(Vector fileList) {
            this.fileList = fileList;
            titles = new Hashtable();
            names = new String[2];
            names[0] = LayoutConverterRC.getString("FILE_NAME");
            names[1] = LayoutConverterRC.getString("HTML_TITLE");
        }
        
        
        public int getRowCount() {
            if (fileList == null)
                return 0;
            else
                return fileList.size();
        }
        
        
        public int getColumnCount() {
            return names.length;
        }
        
        
        public Object getValueAt(int row, int col) {
            // Column 0 is the path and column 1 its title; other columns show an empty string.
            String file = (String) fileList.elementAt(row);
            switch (col) {
                case 0:
                    return file;
                case 1:
                    return titles.get(file);
                default:
                    return "";
            }
        }
        
        
        public void addFile(String fileName, String fileTitle) {
            if(Utils.isBlank(fileName))
                return;
            if (fileTitle == null)
                fileTitle = "";
            // A path already listed is ignored, so its first title stays.
            if (fileList.contains(fileName))
                return;
            fileList.add(fileName);
            titles.put(fileName, fileTitle);
        }
        
        public void removeElementAt(int row) {
            // Rows outside the list are ignored rather than throwing.
            if ((row < 0) || (row >= fileList.size()))
                return;
            
            String fileName = (String) fileList.elementAt(row);
            fileList.removeElementAt(row);
            titles.remove(fileName);
        }
        
        public void clear() {
            fileList.clear();
            titles.clear();
        }
        
        
        public String getColumnName(int column) {
            return names[column];
        }
        
    }
}
