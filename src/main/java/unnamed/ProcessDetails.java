/*
 * Immutable value describing one process by name, pid, importance and a default-process flag. It
 * has field-by-field equality, a matching hash and a readable toString, so instances can be
 * compared or used as map keys. processName must be non-null because equals and hashCode both
 * dereference it.
 */
package unnamed;

public final class ProcessDetails {
   public final String processName;
   public final int pid;
   public final int importance;
   public final boolean isDefaultProcess;

   public ProcessDetails(String processName, int pid, int importance, boolean isDefaultProcess) {
      this.processName = processName;
      this.pid = pid;
      this.importance = importance;
      this.isDefaultProcess = isDefaultProcess;
   }

   @Override
   public final boolean equals(Object other) {
      // The identity check returns true at once; otherwise all four fields must match, and any
      // non-ProcessDetails or null argument gives false.
      if (this != other) {
         if (other instanceof ProcessDetails) {
            ProcessDetails details = (ProcessDetails)other;
            if (this.processName.equals(details.processName)
               && this.pid == details.pid
               && this.importance == details.importance
               && this.isDefaultProcess == details.isDefaultProcess) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Uses the same four fields as equals: it seeds with processName's hash times 31, folds in
      // pid and then importance through GridMath.hashStep with multiplier 31, and adds the
      // boolean's hash last.
      return Boolean.hashCode(this.isDefaultProcess)
         + GridMath.hashStep(this.importance, GridMath.hashStep(this.pid, this.processName.hashCode() * 31, 31), 31);
   }

   @Override
   public final String toString() {
      // Fields are copied to locals first; the output has the form ProcessDetails(processName=...,
      // pid=..., importance=..., isDefaultProcess=...).
      String processName = this.processName;
      int pid = this.pid;
      int importance = this.importance;
      boolean isDefaultProcess = this.isDefaultProcess;
      StringBuilder builder = new StringBuilder();
      builder.append("ProcessDetails(processName=");
      builder.append(processName);
      builder.append(", pid=");
      builder.append(pid);
      builder.append(", importance=");
      builder.append(importance);
      builder.append(", isDefaultProcess=");
      builder.append(isDefaultProcess);
      builder.append(")");
      return builder.toString();
   }
}
