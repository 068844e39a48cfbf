package jp.co.cyberagent.android.gpuimage;

import java.util.List;

/** Stand-in for GPUImage's GPUImageFilterGroup (not served). */
public class GPUImageFilterGroup extends GPUImageFilter {

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
    }
}
