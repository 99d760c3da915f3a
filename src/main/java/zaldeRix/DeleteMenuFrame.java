package zaldeRix;

// DeleteMenuFrame:
//
// Declared as a field type by Analyzer; nothing creates it yet.
//
class DeleteMenuFrame
{
}
