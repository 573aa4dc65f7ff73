package sensor.offset;

// The offset is fixed at zero with no clock skew, so all instances are equal.
public final class SourceOffset {

   @Override
   public final boolean equals(Object other) {
      if(this==other) return true;
      if(!(other instanceof SourceOffset)) return false;
      if(Double.compare(0.0, 0.0)!=0) return false;
      return true;
   }

   @Override
   public final int hashCode() {
      // Every instance hashes from the same zero offset and zero skew, so equal instances always
      // share a hash code.
      var result = (Long.hashCode(0L)*31)
      + Double.hashCode(0.0);
      return result;
   }

   @Override
   public final String toString() {
      return "SourceOffset(offsetNs=0, skewPpm=0.0)";
   }
}
