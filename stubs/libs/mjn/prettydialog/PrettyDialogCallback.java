/*
 * Stand-in for the PrettyDialog library's PrettyDialogCallback (libs.mjn.prettydialog, not served):
 * what a PrettyDialog button runs when it is clicked.
 */
package libs.mjn.prettydialog;

public interface PrettyDialogCallback {
    void onClick();
}
