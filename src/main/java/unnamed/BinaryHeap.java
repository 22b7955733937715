/*
 * Min-heap of PathPoint ordered by fCost, held in an array where each point records its own slot
 * in heapIndex. This lets updateCost find a point and re-sift it without searching. add appends a
 * point and sifts it up. poll takes the root and sifts the last element down from the top. Every
 * move of an element also rewrites its heapIndex.
 */
package unnamed;

public class BinaryHeap {
   private PathPoint[] heap = new PathPoint[1024];
   private int size;

   public PathPoint add(PathPoint point) {
      // A non-negative heapIndex means the point is already in a heap; poll sets it back to -1
      // when the point leaves.
      if(point.heapIndex >= 0) {
         throw new IllegalStateException(BlockStrings.strings[~0x6ca1 & 0x44da]);
      } else {
         // Capacity doubles when full, so 1024 slots grow to 2048.
         if(this.size == this.heap.length) {
            PathPoint[] grown = new PathPoint[this.size << 1];
            System.arraycopy(this.heap, 0, grown, 0, this.size);
            this.heap = grown;
         }

         this.heap[this.size] = point;
         point.heapIndex = this.size;
         this.siftUp(this.size++);
         return point;
      }
   }

   public void clear() {
      this.size = 0;
   }

   /**
    * Callers must check isEmpty first: with size 0 the decrement reads index -1 and throws.
    */
   public PathPoint poll() {
      PathPoint first = this.heap[0];
      this.heap[0] = this.heap[--this.size];
      this.heap[this.size] = null;
      if(this.size > 0) {
         this.siftDown(0);
      }

      first.heapIndex = -1;
      return first;
   }

   /**
    * The point must currently be in the heap. A lower cost can only break the order with its
    * parent, and an equal or higher cost only with its children.
    */
   public void updateCost(PathPoint point, float cost) {
      float oldCost = point.fCost;
      point.fCost = cost;
      if(cost < oldCost) {
         this.siftUp(point.heapIndex);
      } else {
         this.siftDown(point.heapIndex);
      }

   }

   private void siftUp(int index) {
      PathPoint point = this.heap[index];
      float cost = point.fCost;

      while(index > 0) {
         // The parent of slot i is (i - 1) / 2, so slots 5 and 6 both have parent 2. Parents are
         // shifted down into the hole, and the point is written once when the loop ends.
         int parentIndex = index - 1 >> 1;
         PathPoint parent = this.heap[parentIndex];
         if(cost >= parent.fCost) {
            break;
         }

         this.heap[index] = parent;
         parent.heapIndex = index;
         index = parentIndex;
      }

      this.heap[index] = point;
      point.heapIndex = index;
   }

   private void siftDown(int index) {
      PathPoint point = this.heap[index];
      float cost = point.fCost;

      while(true) {
         int leftIndex = 1 + (index << 1);
         int rightIndex = leftIndex + 1;
         if(leftIndex >= this.size) {
            break;
         }

         PathPoint left = this.heap[leftIndex];
         float leftCost = left.fCost;
         PathPoint right;
         float rightCost;
         if(rightIndex >= this.size) {
            right = null;
            // A missing right child counts as infinitely costly, so the left child is compared.
            // When both children cost the same, the right one is taken.
            rightCost = Float.POSITIVE_INFINITY;
         } else {
            right = this.heap[rightIndex];
            rightCost = right.fCost;
         }

         if(leftCost < rightCost) {
            if(leftCost >= cost) {
               break;
            }

            this.heap[index] = left;
            left.heapIndex = index;
            index = leftIndex;
         } else {
            if(rightCost >= cost) {
               break;
            }

            this.heap[index] = right;
            right.heapIndex = index;
            index = rightIndex;
         }
      }

      this.heap[index] = point;
      point.heapIndex = index;
   }

   public boolean isEmpty() {
      return this.size == 0;
   }
}
