package jp.co.cyberagent.android.gpuimage;

/** Stand-in for GPUImage's GPUImageFilter (not served). */
public class GPUImageFilter {
}
