/*
 * Keeps the screen bounds of layout nodes in a flat long array and batches change handling into
 * delayed main-thread frames. Each entry is three longs: left and top packed into the high and low
 * 32 bits, right and bottom likewise, then a metadata word. The metadata holds the node key in
 * bits 0-25, the parent key in bits 26-51, a 9-bit child count from bit 52 and a changed flag at
 * bit 61. Update methods write entries and set dirty. invalidate posts a frame callback. flush
 * runs the callbacks, clears the flags and compacts out removed entries.
 */
package app.presentation2;

import geometry.Bounds;

import collection.ActionList;
import collection.ObjectMap;
import collection.TimerTable;

import app.compose.util.MatrixTypes;
import app.transport.SlotArray;
import app.webview3.FrameCallback;

import kotlin.jvm.functions.Function0;

import nodes.NodeList;

import layout.LayerTransform;
import androidx.compose.ui.node.LayoutNode;
import layout.ModifierHead;
import layout.ModifierNode;
import layout.Placeable;

import android.os.Handler;

import packed.PackedMath;
import app.ui.util2.UiHelpers;

import threading.MainHandler;

import graphics.MathUtils;
import graphics.TransformMath;

public final class FrameScheduler {
	/**
	 * buffer is a spare array of the same size, used as the compaction target and as the
	 * descendant stack in updateBounds; size counts longs, not entries.
	 */
	public final SlotArray store;
	/**
	 * Its expiryMillis sets the earliest frame time in invalidate and gates the timer scan in
	 * flush.
	 */
	public final TimingState timers;
	public final ActionList callbacks;
	/**
	 * Set whenever an entry is written, and by invalidate and remove; flush clears it before
	 * running callbacks.
	 */
	public boolean dirty;
	public boolean needsCompaction;
	public boolean compactPending;
	/**
	 * Target time in milliseconds of the posted callback, and -1 before the first post.
	 */
	public long deadline;
	public FrameCallback scheduledCallback;
	public final SwitchLambda scheduledRunnable;
	/**
	 * Scratch rectangle reused by updateTransformedBounds, so its calls must not overlap.
	 */
	public final Bounds bounds;

	public FrameScheduler() {
		SlotArray slotArray = new SlotArray((char) 0, 10);
		// 192 longs hold 64 entries; buffer has the same length so compaction has room for every
		// live entry.
		slotArray.slots = new long[192];
		slotArray.buffer = new long[192];
		this.store = slotArray;
		this.timers = new TimingState();
		this.callbacks = new ActionList();
		this.deadline = -1L;
		this.scheduledRunnable = new SwitchLambda(this, 0);
		this.bounds = new Bounds();
	}

	/**
	 * Sums the packed modifier positions from nodes.inner up to, but excluding, nodes.outer,
	 * pushes the sum through each layer matrix, then rounds. Matrix type 3 leaves the sum
	 * unchanged. A type without bit 1 returns the sentinel 9223372034707292159L at once, which
	 * callers test to fall back to rectangle transforms.
	 */
	public static long computeAccumulatedMatrix(LayoutNode layoutNode) {
		long accumulated = 0;
		ModifierNode modifierNode = (ModifierNode) layoutNode.nodes.outer;
		for (ModifierNode modifierHead = (ModifierHead) layoutNode.nodes.inner;
		     modifierHead != null && modifierHead != modifierNode;
		     modifierHead = modifierHead.next) {
			LayerTransform layerTransform = modifierHead.layer;
			accumulated = UiHelpers.plusPackedFloats(accumulated, modifierHead.position);
			if (layerTransform != null) {
				float[] underlyingMatrix = layerTransform.getUnderlyingMatrix_sQKQjiQ();
				int i = MatrixTypes.matrixType(underlyingMatrix);
				if (i == 3) {
					// type 3 needs no transform
				} else if ((i & 2) == 0) {
					return 9223372034707292159L;
				} else {
					accumulated = TransformMath.transformPacked(accumulated, underlyingMatrix);
				}
			}
		}
		return UiHelpers.roundPackedFloats(accumulated);
	}

	/**
	 * The steps run in a fixed order: callbacks and flag clearing, the timer-table scan,
	 * compaction, then the expiry check. hadWork is captured before dirty is cleared.
	 */
	public final void flush() {
		Handler handler = MainHandler.HANDLER;
		long time = System.currentTimeMillis();
		boolean wasDirty = this.dirty;
		boolean hadWork = wasDirty || this.needsCompaction;
		TimingState timingState = this.timers;
		SlotArray slotArray = this.store;
		// Callbacks run while the changed flags are still set.
		if (wasDirty) {
			this.dirty = false;
			ActionList actionList = this.callbacks;
			Object[] actions = actionList.content;
			int actionCount = actionList.size;
			for (int i = 0; i < actionCount; i++) {
				((Function0) actions[i]).invoke();
			}
			long[] slots = (long[]) slotArray.slots;
			int used = slotArray.size;
			int index = 0;
			while (index < slots.length - 2) {
				if (index >= used) break;
				long meta = slots[index + 2];
				if ((((int) (meta >> 61)) & 1) != 0) {
					long topLeft = slots[index];
					long bottomRight = slots[index + 1];
					TimerTable timerTable = timingState.table;
					if (timerTable.get(((int) meta) & 67108863) != null) {
						throw new ClassCastException();
					}
				}
				index += 3;
			}
			long[] slots2 = (long[]) slotArray.slots;
			int used2 = slotArray.size;
			for (int i = 0; i < slots2.length - 2; i += 3) {
				if (i >= used2) break;
				// Clears bit 61, the changed flag, on each entry below size.
				slots2[i + 2] = slots2[i + 2] & ~2305843009213693952L;
			}
		}
		if (this.needsCompaction) {
			this.needsCompaction = false;
			ObjectMap objectMap = timingState.table;
			Object[] values = objectMap.values;
			long[] metadata = objectMap.metadata;
			int length = metadata.length - 2;
			// Walks the table's metadata one 8-byte group at a time, skipping groups whose control
			// bytes are all empty or deleted; a byte below 128 marks a full slot.
			if (length >= 0) {
				int group = 0;
				while (true) {
					long word = metadata[group];
					if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
						// The last group scans 7 bytes: when group equals length, ~0 is -1 and its
						// top bit gives 1. Earlier groups give 0, for a count of 8.
						int count = 8 - ((~(group - length)) >>> 31);
						for (int k = 0; k < count; k++) {
							if ((255 & word) < 128 && values[(group << 3) + k] != null) {
								throw new ClassCastException();
							}
							word >>= 8;
						}
						if (count != 8) break;
					}
					if (group == length) break;
					group++;
				}
			}
		}
		if (hadWork) {
			timingState.getClass();
		}
		// Copies each entry whose metadata is not remove's marker into buffer, then swaps the two
		// arrays, so nothing is allocated. For example, entries A, removed B and C with size 9 end
		// as A and C with size 6.
		if (this.compactPending) {
			this.compactPending = false;
			long[] source = (long[]) slotArray.slots;
			int used = slotArray.size;
			long[] target = (long[]) slotArray.buffer;
			int read = 0;
			int write = 0;
			while (read < source.length - 2) {
				if (write >= target.length - 2 || read >= used) {
					break;
				}
				int metaIndex = read + 2;
				if (source[metaIndex] != 2305843009213693951L) {
					target[write] = source[read];
					target[write + 1] = source[read + 1];
					target[write + 2] = source[metaIndex];
					write += 3;
				}
				read += 3;
			}
			slotArray.size = write;
			slotArray.slots = target;
			slotArray.buffer = source;
		}
		// An expiry still in the future is left for a later frame. Otherwise the table is scanned
		// and expiry is reset to -1, which invalidate reads as no pending timer.
		long expiry = timingState.expiryMillis;
		if (expiry > time) {
			return;
		}
		ObjectMap objectMap2 = timingState.table;
		Object[] values2 = objectMap2.values;
		long[] metadata2 = objectMap2.metadata;
		int length2 = metadata2.length - 2;
		if (length2 >= 0) {
			int group = 0;
			while (true) {
				long word = metadata2[group];
				if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
					int count = 8 - ((~(group - length2)) >>> 31);
					for (int k = 0; k < count; k++) {
						if ((255 & word) < 128 && values2[(group << 3) + k] != null) {
							throw new ClassCastException();
						}
						word >>= 8;
					}
					if (count != 8) break;
				}
				if (group == length2) break;
				group++;
			}
		}
		timingState.expiryMillis = -1L;
	}

	/**
	 * Starts from position (x in the high half, y in the low half) and the placeable size. For
	 * each modifier from nodes.outer along next, it translates the rectangle by that modifier's
	 * position and applies any non-identity layer matrix. The truncated result overwrites the
	 * node's entry and sets the changed flag; it is inserted instead when no entry matches or
	 * force is set.
	 */
	public final void updateTransformedBounds(LayoutNode layoutNode, long position, boolean force) {
		ModifierNode modifierNode = (ModifierNode) layoutNode.nodes.outer;
		Placeable placeable = layoutNode.getPlaceable();
		int width = placeable.getWidth();
		int height = placeable.getHeight();
		int x = (int) (position >> 32);
		int y = (int) (4294967295L & position);
		Bounds bounds = this.bounds;
		bounds.left = x;
		bounds.top = y;
		bounds.right = x + width;
		bounds.bottom = y + height;
		while (modifierNode != null) {
			LayerTransform layerTransform = modifierNode.layer;
			long nodePosition = modifierNode.position;
			// Each int half is widened to float on its way into floatToRawIntBits, so offsetX and
			// offsetY are the integer offsets as floats.
			long packed = ((long) Float.floatToRawIntBits((int) (nodePosition >> 32)) << 32) | (Float.floatToRawIntBits((int) (nodePosition & 4294967295L)) & 4294967295L);
			float offsetX = Float.intBitsToFloat((int) (packed >> 32));
			float offsetY = Float.intBitsToFloat((int) (packed & 4294967295L));
			float oldLeft = bounds.left;
			float oldTop = bounds.top;
			float oldRight = bounds.right;
			float oldBottom = bounds.bottom;
			bounds.left = oldLeft + offsetX;
			bounds.top = oldTop + offsetY;
			bounds.right = oldRight + offsetX;
			bounds.bottom = oldBottom + offsetY;
			modifierNode = modifierNode.next;
			if (layerTransform != null) {
				float[] underlyingMatrix = layerTransform.getUnderlyingMatrix_sQKQjiQ();
				if (!MathUtils.isIdentity(underlyingMatrix)) {
					TransformMath.applyTo(underlyingMatrix, bounds);
				}
			}
		}
		int left = (int) bounds.left;
		int top = (int) bounds.top;
		int right = (int) bounds.right;
		int bottom = (int) bounds.bottom;
		int nodeId = layoutNode.id;
		SlotArray slotArray = this.store;
		boolean updated = false;
		if (!force) {
			// Only the low 26 bits of the id are compared, matching the metadata key field.
			int key = nodeId & 67108863;
			long[] slots = (long[]) slotArray.slots;
			int used = slotArray.size;
			int index = 0;
			while (index < slots.length - 2) {
				if (index >= used) break;
				long meta = slots[index + 2];
				if ((((int) meta) & 67108863) == key) {
					// top is masked so a negative y cannot sign-extend over x: left 3 and top -1
					// pack as 0x00000003FFFFFFFF.
					slots[index] = ((long) left << 32) | (top & 4294967295L);
					slots[index + 1] = ((long) right << 32) | (bottom & 4294967295L);
					slots[index + 2] = meta | 2305843009213693952L;
					this.dirty = true;
					updated = true;
					break;
				}
				index += 3;
			}
		}
		if (!updated) {
			LayoutNode parent = layoutNode.getParent();
			SlotArray.insert(slotArray, nodeId, left, top, right, bottom, parent != null ? parent.id : -1);
			this.dirty = true;
		}
	}

	/**
	 * Depth-first refresh of every descendant through updateTransformedBounds, using each child's
	 * outer modifier position; recursion depth equals the subtree height.
	 */
	public final void updateChildBounds(LayoutNode layoutNode) {
		NodeList nodeList = layoutNode.getChildren();
		Object[] children = nodeList.content;
		int count = nodeList.size;
		for (int i = 0; i < count; i++) {
			LayoutNode node = (LayoutNode) children[i];
			updateTransformedBounds(node, ((ModifierNode) node.nodes.outer).position, false);
			updateChildBounds(node);
		}
	}

	/**
	 * Marks the node's entry changed and makes sure a frame callback is posted on the main
	 * handler.
	 */
	public final void invalidate(LayoutNode node) {
		this.dirty = true;
		int key = node.id & 67108863;
		SlotArray array = this.store;
		long[] arr = (long[]) array.slots;
		int used = array.size;
		for (int i = 0; i < arr.length - 2 && i < used; i += 3) {
			long l = arr[i + 2];
			if ((((int) l) & 67108863) == key) {
				arr[i + 2] = l | 2305843009213693952L;
				break;
			}
		}
		boolean hasScheduledCallback = this.scheduledCallback != null;
		TimingState timers = this.timers;
		long deadline = timers.expiryMillis;
		// A pending callback is kept when no timer expiry is set or when its target already equals
		// the expiry; otherwise it is cancelled and replaced.
		if ((deadline < 0 && hasScheduledCallback) || (this.deadline == deadline && hasScheduledCallback)) {
			return;
		}
		if (this.scheduledCallback != null) {
			FrameCallback cb = this.scheduledCallback;
			Handler handler = MainHandler.HANDLER;
			MainHandler.HANDLER.removeCallbacks(cb);
		}
		Handler handler2 = MainHandler.HANDLER;
		long currentTimeMs = System.currentTimeMillis();
		// The target is the later of the expiry and 16 ms from now: at time 1000 with no expiry
		// the delay is 16, and with expiry 1050 it is 50.
		long remaining = Math.max(deadline, currentTimeMs + 16);
		this.deadline = remaining;
		long delayMs = remaining - currentTimeMs;
		FrameCallback callback = new FrameCallback(this.scheduledRunnable, 3);
		MainHandler.HANDLER.postDelayed(callback, delayMs);
		this.scheduledCallback = callback;
	}

	/**
	 * A usable accumulated offset is cached on the node, its direct children go through
	 * updateBounds, and the node is invalidated. A sentinel result sends the whole subtree through
	 * updateChildBounds instead.
	 */
	public final void updateSubtree(LayoutNode layoutNode) {
		long computed = computeAccumulatedMatrix(layoutNode);
		if (!PackedMath.equal(computed, 9223372034707292159L)) {
			layoutNode.cachedOffset = computed;
			layoutNode.offsetDirty = false;
			NodeList children = layoutNode.getChildren();
			Object[] items = children.content;
			int count = children.size;
			int i = 0;
			while (i < count) {
				LayoutNode child = (LayoutNode) items[i];
				updateBounds(child, ((ModifierNode) child.nodes.outer).position, false);
				i += 1;
			}
			invalidate(layoutNode);
			return;
		}
		updateChildBounds(layoutNode);
	}

	/**
	 * The position is the parent's boundsPosition plus the parent's cached accumulated offset plus
	 * offset. The entry is rewritten only when force is set or the position or size changed. A
	 * sentinel parent offset, or a sentinel from the node's own chain, falls back to
	 * updateTransformedBounds.
	 */
	public final void updateBounds(LayoutNode node, long offset, boolean forceFlag) {
		boolean needsAccumDirty = false;
		Placeable placeable = node.getPlaceable();
		int w = placeable.getWidth();
		int h = placeable.getHeight();
		LayoutNode parent = node.getParent();
		long oldCorePacked = node.boundsPosition;
		long oldRenderPacked = node.boundsSize;
		int oldX = (int) (oldRenderPacked >> 32);
		int oldY = (int) (4294967295L & oldRenderPacked);
		long effectiveOffset;
		if (parent != null) {
			boolean parentNeedsAccum = parent.offsetDirty;
			long parentCorePacked = parent.boundsPosition;
			long parentRenderPacked = parent.cachedOffset;
			if (!PackedMath.equal(parentCorePacked, 9223372034707292159L)) {
				// A stale parent offset is recomputed and cached, so later siblings reuse it.
				if (parentNeedsAccum) {
					parentRenderPacked = computeAccumulatedMatrix(parent);
					parent.cachedOffset = parentRenderPacked;
					parent.offsetDirty = false;
				}
				needsAccumDirty = PackedMath.equal(parentRenderPacked, 9223372034707292159L);
				long combined = PackedMath.add(parentCorePacked, parentRenderPacked);
				effectiveOffset = PackedMath.add(combined, offset);
			} else {
				// With a sentinel parent position, the offset comes only from this node's own
				// modifier chain, walked from nodes.outer to its end, and the offset argument is
				// ignored.
				ModifierNode node2 = (ModifierNode) node.nodes.outer;
				long acc = 0;
				ModifierNode mod = node2;
				while (true) {
					if (mod == null) {
						effectiveOffset = UiHelpers.roundPackedFloats(acc);
						break;
					}
					long previous = acc;
					ModifierNode modifierHead2 = mod;
					LayerTransform layerTransform = modifierHead2.layer;
					long packed2 = modifierHead2.position;
					long moved = UiHelpers.plusPackedFloats(previous, packed2);
					mod = modifierHead2.next;
					if (layerTransform != null) {
						float[] underlyingMatrix = layerTransform.getUnderlyingMatrix_sQKQjiQ();
						int matrixType = MatrixTypes.matrixType(underlyingMatrix);
						if (matrixType == 3) {
							acc = moved;
						} else if ((matrixType & 2) == 0) {
							effectiveOffset = 9223372034707292159L;
							break;
						} else {
							acc = TransformMath.transformPacked(moved, underlyingMatrix);
						}
					} else {
						acc = moved;
					}
				}
				needsAccumDirty = false;
			}
		} else {
			effectiveOffset = offset;
			needsAccumDirty = false;
		}
		if (!needsAccumDirty && !PackedMath.equal(effectiveOffset, 9223372034707292159L)) {
			node.boundsPosition = effectiveOffset;
			node.boundsSize = ((long) w << 32) | (h & 4294967295L);
			int left = (int) (effectiveOffset >> 32);
			int top = (int) (4294967295L & effectiveOffset);
			int right = left + w;
			int bottom = top + h;
			// Size is compared too, so a resize in place still updates the entry.
			if (forceFlag || !PackedMath.equal(effectiveOffset, oldCorePacked) || oldX != w || oldY != h) {
				boolean inserted = false;
				int nodeSerial = node.id;
				SlotArray slotArray = this.store;
				if (!forceFlag) {
					int key = nodeSerial & 67108863;
					long[] slots = (long[]) slotArray.slots;
					int slotUsed = slotArray.size;
					int i = 0;
					while (i < slots.length - 2) {
						if (i >= slotUsed) {
							break;
						}
						int idx = i + 2;
						long slotMeta = slots[idx];
						int slotKey = (int) slotMeta;
						if ((slotKey & 67108863) == key) {
							long oldSlot = slots[i];
							slots[i] = ((long) left << 32) | (top & 4294967295L);
							slots[i + 1] = ((long) right << 32) | (bottom & 4294967295L);
							slots[idx] = slotMeta | 2305843009213693952L;
							int oldLeft = (int) (oldSlot >> 32);
							int oldTop = (int) oldSlot;
							boolean dx = left != oldLeft;
							dx = dx | (top != oldTop);
							// Descendants are shifted by the same delta, not recomputed: a move
							// from (10,20) to (15,20) adds 5 to each descendant's x corners and 0
							// to its y corners, and flags them changed.
							if (dx) {
								// shift the stored bounds of all descendants by the same delta
								long[] traverseSlots = (long[]) slotArray.slots;
								long[] traverseMeta = (long[]) slotArray.buffer;
								int traverseUsed = slotArray.size;
								// buffer acts as a stack. Each word keeps a parent key in bits
								// 0-25 and puts the scan start index in bits 26-51, here the entry
								// after the moved node. Its 9-bit top field bounds the scan: 511
								// means up to size, and any other value is added to the start.
								traverseMeta[0] = (slotMeta & ~0xffffffc000000L) | ((long) (i + 3 & 67108863) << 26);
								int depth = 1;
								while (depth > 0) {
									depth--;
									long packedEntry = traverseMeta[depth];
									int parentKey = (int) packedEntry & 67108863;
									int startIdx = (int) (packedEntry >> 26) & 67108863;
									int endIdx = (int) (packedEntry >> 52) & 511;
									if (endIdx == 511) {
										endIdx = traverseUsed;
									} else {
										endIdx += startIdx;
									}
									if (startIdx < 0) {
										break;
									}
									// Children match when their parent-key field equals the popped
									// key; a child with a nonzero child count is pushed so its own
									// subtree is shifted too.
									for (; startIdx < traverseSlots.length - 2 && startIdx < endIdx; startIdx += 3) {
										int metaIdx = startIdx + 2;
										long traverseMetaEntry = traverseSlots[metaIdx];
										if ((((int) (traverseMetaEntry >> 26)) & 67108863) == parentKey) {
											long topLeft = traverseSlots[startIdx];
											int startIdx2 = startIdx + 1;
											long bottomRight = traverseSlots[startIdx2];
											int x3 = (int) (topLeft >> 32) + (left - oldLeft);
											int y3 = (int) topLeft + (top - oldTop);
											int x4 = (int) (bottomRight >> 32) + (left - oldLeft);
											int y4 = (int) bottomRight + (top - oldTop);
											traverseSlots[startIdx] = ((long) x3 << 32) | (y3 & 4294967295L);
											traverseSlots[startIdx2] = ((long) x4 << 32) | (y4 & 4294967295L);
											traverseSlots[metaIdx] = traverseMetaEntry | 2305843009213693952L;
											int childCount = (int) (traverseMetaEntry >> 52) & 511;
											if (childCount > 0) {
												traverseMeta[depth] = (traverseMetaEntry & ~0xffffffc000000L) | ((long) (startIdx + 3 & 67108863) << 26);
												depth++;
											}
										}
									}
								}
							}
							this.dirty = true;
							inserted = true;
							break;
						}
						i += 3;
					}
				}
				if (!inserted) {
					LayoutNode parentNode = node.getParent();
					int parentId = parentNode != null ? parentNode.id : -1;
					SlotArray.insert(slotArray, nodeSerial, left, top, right, bottom, parentId);
					this.dirty = true;
				}
				return;
			}
			return;
		}
		updateTransformedBounds(node, offset, forceFlag);
	}

	/**
	 * Marks the entry rather than deleting it: the corners become -1 and the metadata becomes the
	 * marker with bits 0-60 set and the changed flag clear, which flush's compaction drops. dirty
	 * and compactPending are set even when nothing matched.
	 */
	public final void remove(LayoutNode node) {
		int nodeSerial = node.id;
		int key = nodeSerial & 67108863;
		SlotArray slotArray = this.store;
		long[] slots = (long[]) slotArray.slots;
		int slotUsed = slotArray.size;
		int i = 0;
		while (i < slots.length - 2) {
			if (i >= slotUsed) {
				break;
			}
			int idx = i + 2;
			long slotMeta = slots[idx];
			int slotKey = (int) slotMeta;
			if ((slotKey & 67108863) == key) {
				slots[i] = -1L;
				slots[i + 1] = -1L;
				slots[idx] = 2305843009213693951L;
				break;
			}
			i += 3;
		}
		this.dirty = true;
		this.compactPending = true;
	}
}
