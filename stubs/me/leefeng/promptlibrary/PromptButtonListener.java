// Stand-in for promptlibrary (me.leefeng.promptlibrary), which no registry serves: the click of a prompt's button.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
