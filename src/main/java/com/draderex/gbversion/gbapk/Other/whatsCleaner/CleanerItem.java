/*
 * Plain holder for one cleaner entry: a file name and path plus two separate flags that nothing
 * here keeps in step.
 */
package com.draderex.gbversion.gbapk.Other.whatsCleaner;

public class CleanerItem {
    private String fileName;
    private String filePath;
    /**
     * selected is boxed, so setSelected(null) stores null; checked is a primitive and starts
     * false.
     */
    public Boolean selected = false;
    public boolean checked = false;

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
