/*
 * Builds the slayer screen for the assignment source named by key, with three buttons to pick an
 * offered task, one to cancel the current task and one to toggle pinning. Each button updates the
 * local SlayerManager first and then sends a matching packet to the server. updateButtonStates
 * lets the select buttons work only while no task is held, and lets cancel work only while one is.
 * Buttons are created once in the constructor, then moved to screen coordinates and registered
 * each time init() runs.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.data.SlayerManager
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.slayer.CancelSlayerTaskMessage
import com.teltavel.rsmc.packets.slayer.SelectSlayerTaskMessage
import com.teltavel.rsmc.packets.slayer.TogglePinAssignmentMessage
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.components.Button
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation

class ScreenSlayer(
    private val slayerManager: SlayerManager,
    title: Component,
    private val key: String
) : SimpleScreen(title, X_SIZE, Y_SIZE) {
    companion object {
        private const val X_SIZE = 162
        private const val Y_SIZE = 148

        private val SLAYER_UI_BACKGROUND =
            ResourceLocation("rsmc", "textures/gui/slayer.png")
    }

    private val buttonSelectTask0: Button
    private val buttonSelectTask1: Button
    private val buttonSelectTask2: Button
    private val buttonCancelTask: Button
    private val buttonPinTask: Button

    /**
     * These constructor positions are provisional; init() repositions every button relative to
     * guiLeft and guiTop.
     */
    init {
        buttonSelectTask0 = taskSelectButton(6, 15, X_SIZE - 12, 20, 0)
        buttonSelectTask1 = taskSelectButton(6, 38, X_SIZE - 12, 20, 1)
        buttonSelectTask2 = taskSelectButton(6, 61, X_SIZE - 12, 20, 2)
        buttonCancelTask = Button(6, 38 + 22 + 62, X_SIZE - 12, 20, TranslatableComponent("slayerMenu.cancelTask")) {
            slayerManager.cancelAssignment()
            RSMCPacketHandler.sendToServer(CancelSlayerTaskMessage)
            // After a cancel no task is held, so the select buttons become active again for
            // offered tasks and this cancel button turns inactive.
            updateButtonStates(true)
        }
        buttonPinTask = Button(6, 89 + 61, X_SIZE - 12, 20, TranslatableComponent("slayerMenu.pinTask")) {
            slayerManager.pinAssignment = !slayerManager.pinAssignment
            RSMCPacketHandler.sendToServer(TogglePinAssignmentMessage(slayerManager.pinAssignment))
        }

        // A null current assignment means the player needs a task, which sets the starting button
        // states.
        updateButtonStates(slayerManager.currentAssignment == null)
    }

    private fun updateButtonStates(needsTask: Boolean) {
        buttonCancelTask.active = !needsTask && slayerManager.canCancelAssignment()

        // Slots 0 to 2 are read by index, and a null entry means nothing is offered there, so that
        // select button stays inactive even when a task is needed.
        val availableTasks = slayerManager.getAvailableTasks(key)
        buttonSelectTask0.active = needsTask && availableTasks[0] != null
        buttonSelectTask1.active = needsTask && availableTasks[1] != null
        buttonSelectTask2.active = needsTask && availableTasks[2] != null
    }

    private fun taskSelectButton(x: Int, y: Int, w: Int, h: Int, index: Int): Button {
        val availableTasks = slayerManager.getAvailableTasks(key)
        // The label falls back to "N/A" when the slot is empty or SlayerTasks has no entry for the
        // stored id.
        val name = availableTasks[index]?.let {
            SlayerTasks.get(it)?.displayName
        } ?: "N/A"
        // On click, the handler clears this slot in the list captured when the button was built.
        // It then disables every select button and enables cancel if allowed, and this button
        // shows the selected label and switches off.
        return Button(x, y, w, h, TranslatableComponent("slayerMenu.selectTask", name)) { button ->
            availableTasks[index] = null
            RSMCPacketHandler.sendToServer(SelectSlayerTaskMessage(key, index))
            updateButtonStates(false)
            button.message = TranslatableComponent("slayerMenu.taskSelected")
            button.active = false
        }
    }

    private fun setLocationAndAdd(button: Button, newX: Int, newY: Int) {
        button.x = newX
        button.y = newY
        // Registering makes super.render draw the button and lets it receive input; init() may run
        // again, for example on resize.
        addRenderableWidget(button)
    }

    override fun init() {
        super.init()

        setLocationAndAdd(buttonSelectTask0, guiLeft + 6, guiTop + 15)
        setLocationAndAdd(buttonSelectTask1, guiLeft + 6, guiTop + 38)
        setLocationAndAdd(buttonSelectTask2, guiLeft + 6, guiTop + 38 + 23)
        setLocationAndAdd(buttonCancelTask, guiLeft + 6, guiTop + 38 + 22 + 62)
        setLocationAndAdd(buttonPinTask, guiLeft + 6, guiTop + 150)
    }

    override fun render(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        renderBackground(poses)
        // The texture and shader state set here are in effect when drawBackground runs.
        RenderSystem.setShader(GameRenderer::getPositionTexShader)
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f)
        RenderSystem.setShaderTexture(0, SLAYER_UI_BACKGROUND)
        RenderSystem.enableBlend()
        drawBackground(poses)
        RenderUtils.drawText(
            poses,
            width / 2,
            guiTop + 5,
            title,
            Colors.gray.dark,
            align = Align.center
        )
        RenderUtils.drawText(
            poses,
            width / 2,
            guiTop + 84,
            TranslatableComponent("slayerMenu.slayerPoints", slayerManager.slayerPoints),
            Colors.gray.dark,
            align = Align.center
        )
        RenderUtils.drawText(
            poses,
            width / 2,
            guiTop + 97,
            TranslatableComponent("slayerMenu.taskCount", slayerManager.taskCount),
            Colors.gray.dark,
            align = Align.center
        )
        // The line is drawn only when there is a current assignment whose task resolves; otherwise
        // it is left blank.
        renderCurrentAssignment(poses, guiTop)

        // Called last, so the buttons are drawn over the background and text.
        super.render(poses, mouseX, mouseY, partialTicks)
    }

    private fun renderCurrentAssignment(poses: PoseStack, yEdge: Int) {
        val current = slayerManager.currentAssignment ?: return
        val task = current.slayerTask ?: return
        RenderUtils.drawText(
            poses,
            width / 2,
            yEdge + 110,
            TranslatableComponent("slayerMenu.currentTask", current.remaining, task.displayName),
            Colors.gray.dark,
            align = Align.center
        )
    }

    /**
     * Keeps the game running while this screen is open.
     */
    override fun isPauseScreen(): Boolean {
        return false
    }

}
