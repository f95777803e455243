package dialog;

/**
 * The spinner shown while a file downloads.
 */
public class LoadingDialogFragment extends ProgressDialogFragment {
}
